package com.quarorio.utility.calendar;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses ISO 8601 text as DateFormatUtils writes it: "yyyy-MM-dd'T'HH:mm:ss" with an optional
 * fraction of a second and an optional zone ("Z", "+hh:mm" or "+hhmm"), or a plain "yyyy-MM-dd".
 */
public final class ISOTime {

	private static final Pattern ISO = Pattern.compile(
			"(\\d{4}-\\d{2}-\\d{2})(?:T(\\d{2}:\\d{2}(?::\\d{2})?)(?:\\.\\d+)?)?(Z|[+-]\\d{2}:?\\d{2})?");

	private ISOTime() {
	}

	/**
	 * The date and time fields are read in the default time zone; a zone given in the text is
	 * dropped.
	 */
	public static Date parseIgnoreTimezone(String isoTimeStr) throws InvalidDateException {
		Matcher m = (isoTimeStr == null) ? null : ISO.matcher(isoTimeStr.trim());
		if (m == null || !m.matches()) {
			throw new InvalidDateException("Invalid ISO date: " + isoTimeStr);
		}
		String text = m.group(1);
		String pattern = "yyyy-MM-dd";
		if (m.group(2) != null) {
			text += " " + m.group(2);
			pattern += (m.group(2).length() > 5) ? " HH:mm:ss" : " HH:mm";
		}
		SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
		format.setLenient(false);
		Date date = format.parse(text, new ParsePosition(0));
		if (date == null) {
			throw new InvalidDateException("Invalid ISO date: " + isoTimeStr);
		}
		return date;
	}
}
