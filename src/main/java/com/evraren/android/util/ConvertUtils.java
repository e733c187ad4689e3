/*
 * Converts between strings and int or float values. A null, empty or unparsable string gives the
 * caller's default, and the parse error is printed.
 */
package com.evraren.android.util;

public class ConvertUtils {

	public static String intToStr(int value) {
		return String.valueOf(value);
	}

	/**
	 * A null CharSequence becomes the text "null", which fails to parse and returns the default.
	 */
	public static int strToInt(CharSequence value, int defaultValue) {
		return strToInt(String.valueOf(value), defaultValue);
	}

	public static int strToInt(String value, int defaultValue) {
		int ret = defaultValue;
		if (StringUtils.isNotEmpty(value)) {
			try {
				// Integer.parseInt does not trim, so " 7" returns the default, and "12a" with
				// default 5 also returns 5.
				ret = Integer.parseInt(value);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return ret;
	}

	public static String floatToStr(float value) {
		return String.valueOf(value);
	}

	public static float strToFloat(CharSequence value, float defaultValue) {
		return strToFloat(String.valueOf(value), defaultValue);
	}

	public static float strToFloat(String value, float defaultValue) {
		float ret = defaultValue;
		if (StringUtils.isNotEmpty(value)) {
			try {
				// Float.parseFloat trims surrounding whitespace, so " 1.5 " parses to 1.5, unlike
				// the int version.
				ret = Float.parseFloat(value);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return ret;
	}
}
