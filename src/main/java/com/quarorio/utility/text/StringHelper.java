package com.quarorio.utility.text;

import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * String helpers that treat null as an empty string where it matters.
 */
public final class StringHelper {

	private StringHelper() {
	}

	/**
	 * True for null or a string of length 0. Whitespace is not empty.
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	/**
	 * Null becomes "", so the result can be bound or appended as it is.
	 */
	public static String nullConvert(String str) {
		return (str == null) ? "" : str;
	}

	/**
	 * Removes leading and trailing whitespace. Null stays null.
	 */
	public static String trimAll(String str) {
		return (str == null) ? null : str.trim();
	}

	/**
	 * Joins the elements in iteration order with the separator between them. The separator comes
	 * first. A null element adds "".
	 */
	public static String join(String separator, Iterator<?> iter) {
		StringBuilder sb = new StringBuilder();
		while (iter.hasNext()) {
			Object o = iter.next();
			if (o != null) {
				sb.append(o);
			}
			if (iter.hasNext()) {
				sb.append(separator);
			}
		}
		return sb.toString();
	}

	/**
	 * Splits at each occurrence of the separator, taken literally (not as a pattern).
	 */
	public static String[] split(String str, String separator) {
		return str.split(Pattern.quote(separator));
	}
}
