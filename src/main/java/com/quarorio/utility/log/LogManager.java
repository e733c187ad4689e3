package com.quarorio.utility.log;

/**
 * Plain console log. Messages go to standard output, errors to standard error; on Android both
 * end up in the device log.
 */
public final class LogManager {

	private LogManager() {
	}

	public static void logMsg(String msg) {
		System.out.println(msg);
	}

	public static void logError(String msg) {
		System.err.println(msg);
	}
}
