package com.quarorio.utility.text;

import java.util.StringTokenizer;

public class CamelCaseConverter {
	/**
	 * Drops the delimiters, capitalizes the first character of each token and joins the tokens
	 * with no separator. For example, "tv, brand: , /$ size, %model" becomes "TvBrandSizeModel".
	 * An empty string gives "".
	 */
	public static String convert (String s) {
		// Delimiters: ASCII punctuation plus full-width CJK punctuation
		StringTokenizer st = new StringTokenizer (s, " ,;:/?!.$#@%&\\ \uff0c\u3002\uff1a\u3001\uff1b");
		StringBuffer sb = new StringBuffer();
		
		while (st.hasMoreTokens()) {
			// StringTokenizer never returns an empty token, so reading index 0 is in range.
			StringBuffer token = new StringBuffer (st.nextToken());
			//convert to upper case for the first letter in token 
			char[] firstChar = new char[1];
			token.getChars(0, 1, firstChar, 0);
			Character.toUpperCase(firstChar[0]);
			token.setCharAt(0, Character.toUpperCase(firstChar[0]));
			//append to String Buffer
			sb.append (token);
		}
		return sb.toString();
	}
	
	/**
	 * For testing
	 */
	public static void main(String[] args) {
		String s = "Powered by";
		System.out.println (convert (s));
		
		s = "tv, brand: , /$ size, %model";
		System.out.println (convert (s));
		
		s = "\u7535\u89c6 \uff1b\u3001\u54c1\u724c\uff1a\u5c3a\u5bf8";
		System.out.println (convert (s));
	}
}
