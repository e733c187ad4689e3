/*
 * Computes the MD5 digest of a string's UTF-8 bytes and renders it as lowercase hex; the class has
 * only static methods and cannot be instantiated.
 */
package com.quarorio.utility.encrypt;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digest helpers.
 */
public final class EncryptHelper {

	private EncryptHelper() {
	}

	/**
	 * MD5 of the UTF-8 bytes of str, as 32 lowercase hex characters.
	 */
	public static String md5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder(32);
			for (byte b : digest) {
				// Masking with 0xff turns a negative byte such as -1 into 255, so it prints as
				// "ff" with no sign.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e.getMessage());
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e.getMessage());
		}
	}
}
