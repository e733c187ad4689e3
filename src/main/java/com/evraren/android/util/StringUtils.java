package com.evraren.android.util;

import java.util.Iterator;

public class StringUtils
{
	/**
	 * Null and "" are empty; blanks are not.
	 */
	public static boolean isEmpty(String str)
	{
		return str == null || str.length() == 0;
	}//isEmpty()

	public static boolean isNotEmpty(String str)
	{
		return !isEmpty(str);
	}//isNotEmpty()

	/**
	 * True when every character is a digit; null and "" are not numeric.
	 */
	public static boolean isNumeric(String str)
	{
		if (isEmpty(str))
			return false;
		for (int i = 0; i < str.length(); i++)
		{
			if (!Character.isDigit(str.charAt(i)))
				return false;
		}
		return true;
	}//isNumeric()

	/**
	 * Trimmed text, or "" for null.
	 */
	public static String trimToEmpty(String str)
	{
		return (str == null) ? "" : str.trim();
	}//trimToEmpty()

	/**
	 * Joins the elements with the separator between them; a null element adds nothing, a null
	 * iterator gives null.
	 */
	public static String join(Iterator<?> iterator, String separator)
	{
		if (iterator == null)
			return null;
		StringBuilder buf = new StringBuilder();
		while (iterator.hasNext())
		{
			Object obj = iterator.next();
			if (obj != null)
				buf.append(obj);
			if (iterator.hasNext() && separator != null)
				buf.append(separator);
		}
		return buf.toString();
	}//join()

	public static String join(Iterator<?> iterator, char separator)
	{
		return join(iterator, String.valueOf(separator));
	}//join()

	public static String join(Object[] array, String separator)
	{
		return (array == null) ? null : join(java.util.Arrays.asList(array).iterator(), separator);
	}//join()
}//class StringUtils
