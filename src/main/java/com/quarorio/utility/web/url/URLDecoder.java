/*
 * Decodes URL-encoded text in two passes. First, '+' becomes a space and each %XX becomes the
 * character with that hex code. Then those characters are taken as ISO-8859-1 bytes and read back
 * as UTF-8, so "%C3%A9" yields "é". The reader overload decodes each line this way, prints it, and
 * joins the lines without separators into a StringReader.
 */
package com.quarorio.utility.web.url;

import java.io.BufferedReader;
import java.io.StringReader;

public class URLDecoder {
	public static String decode(String text)
		throws Exception {
		StringBuffer result = new StringBuffer();
		// iterate over the string and replace special characters
		for (int i = 0; i < text.length(); i++) {
			char ch = text.charAt(i);
			switch (ch) {
				case '+' :
					result.append(' ');
					break;
				case '%' :
					try {
						// A '%' needs two hex digits after it. "%zz" fails the hex parse, and a
						// trailing "%4" runs past the end of the string; both surface as
						// IllegalArgumentException.
						result.append((char) Integer.parseInt(text.substring(i + 1, i + 3), 16));
						// move parser past the replaced sequence
						i += 2;
					} catch (NumberFormatException e) {
						throw new IllegalArgumentException();
					} catch (StringIndexOutOfBoundsException e) {
						throw new IllegalArgumentException();
					}
					break;
				default:
					result.append(ch);
					break;
			}
		}

		// reinterpret the decoded bytes as UTF-8, the charset UrlPairs encodes with
		byte[] inputBytes = result.toString().getBytes("8859_1");
		return new String(inputBytes, "UTF-8");
	}
	
	public static StringReader decode (BufferedReader reader) throws Exception {
		StringBuffer result = new StringBuffer();
		try {
			String str;
			while ((str = reader.readLine()) != null) {
				String line = URLDecoder.decode (str);
				result.append (line);
				System.out.println (line);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new StringReader (result.toString());
	}
}
