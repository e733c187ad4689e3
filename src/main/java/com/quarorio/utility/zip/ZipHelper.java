/*
 * Compresses a byte array into GZIP format in memory and expands such data back again. Both
 * methods hold the whole input and output in byte array streams at once.
 */
package com.quarorio.utility.zip;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * GZIP compression of byte arrays; zip and unzip are each other's inverse.
 */
public final class ZipHelper {

	private ZipHelper() {
	}

	public static byte[] zip(byte[] data) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		GZIPOutputStream gz = new GZIPOutputStream(bos);
		gz.write(data);
		// Closing the stream writes the GZIP trailer, so reading bos before close would give
		// incomplete data.
		gz.close();
		return bos.toByteArray();
	}

	public static byte[] unzip(byte[] data) throws IOException {
		GZIPInputStream gz = new GZIPInputStream(new ByteArrayInputStream(data));
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		// Reads up to 4096 bytes at a time until read reports no more bytes.
		while ((n = gz.read(buf)) > 0) {
			bos.write(buf, 0, n);
		}
		gz.close();
		return bos.toByteArray();
	}
}
