package com.quarorio.utility.calendar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting with the ISO patterns that the wire uses. In a pattern, "ZZ" writes the time
 * zone offset with a colon (for example "-08:00", and "+00:00" for UTC); every other letter has
 * its SimpleDateFormat meaning. Dates are written in the default time zone.
 */
public final class DateFormatUtils {

	/**
	 * A named date pattern.
	 */
	public static final class Format {
		private final String pattern;

		private Format(String pattern) {
			this.pattern = pattern;
		}

		public String getPattern() {
			return pattern;
		}
	}

	/** For example 2011-05-03T14:30:00-07:00. */
	public static final Format ISO_DATETIME_TIME_ZONE_FORMAT = new Format("yyyy-MM-dd'T'HH:mm:ssZZ");

	/** For example 2011-05-03. */
	public static final Format ISO_DATE_FORMAT = new Format("yyyy-MM-dd");

	private DateFormatUtils() {
	}

	public static String format(Date date, String pattern, Locale locale) {
		int zz = pattern.indexOf("ZZ");
		if (zz < 0) {
			return new SimpleDateFormat(pattern, locale).format(date);
		}
		// SimpleDateFormat writes "Z" as "-0700"; the colon goes in before the minutes.
		String head = new SimpleDateFormat(pattern.substring(0, zz), locale).format(date);
		String zone = new SimpleDateFormat("Z", locale).format(date);
		String tail = new SimpleDateFormat(pattern.substring(zz + 2), locale).format(date);
		return head + zone.substring(0, 3) + ":" + zone.substring(3) + tail;
	}
}
