package com.evraren.android.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils
{
	/**
	 * Copies everything left in the input to the output; neither stream is closed.
	 */
	public static long copy(InputStream input, OutputStream output) throws IOException
	{
		long count = 0;
		byte[] buffer = new byte[4096];
		int n;
		while ((n = input.read(buffer)) != -1)
		{
			output.write(buffer, 0, n);
			count += n;
		}
		return count;
	}//copy()
}//class IOUtils
