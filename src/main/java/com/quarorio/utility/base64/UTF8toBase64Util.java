/*
 * Encodes a string's UTF-8 bytes with Base64Encoding and returns the Base64 text. Any exception,
 * including one from a null input, is printed and yields an empty string.
 */
package com.quarorio.utility.base64;

public class UTF8toBase64Util {

	private static String ENCODING_UTF_8 = "UTF-8";

	public static String convertToUTF8Base64Str(String content) {
		String base64Str = "";
		try {
			byte[] bytescontent = content.getBytes(ENCODING_UTF_8);
			base64Str = new String(Base64Encoding.encodeBase64(bytescontent), ENCODING_UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return base64Str;
	}
}
