/*
 * Checked exception that carries only a message; CalendarUtil.getCalendarFromISOTime declares it
 * as thrown.
 */
package com.quarorio.utility.calendar;

public class InvalidDateException extends Exception {
	public InvalidDateException(String msg) {
		super(msg);
	}

}
