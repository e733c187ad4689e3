/*
 * Converts between ISO time strings and Calendar objects. Parsing goes through
 * ISOTime.parseIgnoreTimezone and loads the resulting Date into a Calendar for the default zone.
 * Formatting applies DateFormatUtils' ISO date-time-with-zone pattern or its date-only pattern, in
 * Locale.US.
 */
package com.quarorio.utility.calendar;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarUtil {
	public static Calendar getCalendarFromISOTime(String isoTimeStr) throws InvalidDateException {
		Date date = ISOTime.parseIgnoreTimezone(isoTimeStr);
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		
		return c;
	}
	
	public static String getISOTimeFromCalendar(Calendar cal) {
		return DateFormatUtils.format(cal.getTime(), DateFormatUtils.ISO_DATETIME_TIME_ZONE_FORMAT.getPattern(), Locale.US);
	}

	public static String getSimpleISOTimeFromCalendar(Calendar cal) {
		return DateFormatUtils.format(cal.getTime(), DateFormatUtils.ISO_DATE_FORMAT.getPattern(), Locale.US);
	}
}
