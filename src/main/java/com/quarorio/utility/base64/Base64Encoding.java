package com.quarorio.utility.base64;

import java.util.Base64;

/**
 * Base64 on byte arrays. Encoding writes one unbroken line; decoding also accepts text that is
 * wrapped into lines (as Android's Base64.DEFAULT writes it).
 */
public class Base64Encoding {

	public Base64Encoding() {
	}

	public static byte[] encodeBase64(byte[] data) {
		return Base64.getEncoder().encode(data);
	}

	public byte[] decode(byte[] data) {
		return Base64.getMimeDecoder().decode(data);
	}
}
