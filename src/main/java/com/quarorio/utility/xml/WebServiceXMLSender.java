/*
 * Sends an XML string as an HTTP POST with Apache HttpClient and returns the response body as a
 * UTF-8 string. Each call builds its own client and shuts down its connection manager in a finally
 * block, so no connections are shared between calls. The request asks for gzip, and the body is
 * decompressed when the response's Content-Encoding header mentions gzip.
 */
package com.quarorio.utility.xml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * Posts xml requests over HTTP and reads the responses,
 * unpacking gzip encoded responses.
 */
public class WebServiceXMLSender {
	
	/**
	 * Posts the given xml to the url and returns the response as string
	 * @param xmlRequestStr
	 * @param postUrl
	 * @return
	 * @throws Exception 
	 */
	public static String postRequest(String xmlRequestStr, String postUrl) throws Exception{
		// Uses a 15-second connect timeout.
		return postRequest(xmlRequestStr, postUrl, 15);
	}

	
	public static String postRequest(
			String xmlRequestStr, 
			String postUrl, 
			int timeoutInSec) throws Exception {
		
		HttpPost request = new HttpPost(postUrl);
		request.addHeader("Accept-Encoding", "gzip");
		request.setHeader("Content-Type", "application/xml;charset=UTF-8");
		StringEntity se = new StringEntity(xmlRequestStr, "UTF-8");
		se.setContentType("text/xml");
		request.setEntity(se);
	    HttpParams httpParams = new BasicHttpParams(); 
	    // Seconds become milliseconds, so 15 gives 15000. Zero or a negative value becomes 0,
	    // which HttpClient treats as no timeout. Only the connect timeout is set here.
	    HttpConnectionParams.setConnectionTimeout(httpParams, (timeoutInSec>0?timeoutInSec*1000:0));
		DefaultHttpClient client = new DefaultHttpClient(httpParams);
		try {
			HttpResponse httpResponse =  client.execute(request);
			String xmlResponseStr = getResponseAsString(httpResponse);
			return xmlResponseStr;
		} finally {
			// Shutting down the connection manager releases the connection on every path,
			// including when reading the response throws.
			client.getConnectionManager().shutdown();
		}
	}
	
	private static String getResponseAsString(HttpResponse response)throws IOException{
		String responseStr;
		// The header is lowercased and searched for "gzip" as a substring, so values such as
		// "GZIP" or "x-gzip" also take the decompression path.
		if (response.getFirstHeader("Content-Encoding") != null && response.getFirstHeader("Content-Encoding").getValue().toLowerCase().indexOf("gzip") > -1) {
			InputStream is = response.getEntity().getContent();
			GZIPInputStream gzin = null;
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			try {
				gzin = new GZIPInputStream(is);
				// The body is copied in 1024-byte chunks into memory before decoding, so the
				// entire response is held as bytes first.
				byte[] array = new byte[1024];
				int len;
				while((len = gzin.read(array)) != -1){
					os.write(array, 0, len);
				}
			} finally {
				if (gzin != null) {
					gzin.close();
				}
				is.close();
			}
			// Bytes are always decoded as UTF-8, whatever charset the response declares.
			responseStr = os.toString("UTF-8");
		}else{
			InputStream is = response.getEntity().getContent();
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			byte[] array = new byte[1024];
			int len;
			while((len = is.read(array)) != -1){
				os.write(array, 0, len);
			}
			is.close();
			responseStr = os.toString("UTF-8");
		}
		return responseStr;
	}
	
	/**
	 * Same header test and copy loop as getResponseAsString, but returns the raw, decompressed
	 * bytes without decoding.
	 */
	private static byte[] getResponseAsBytes(HttpResponse response)throws IOException{
		byte[] responseBytes;
		if (response.getFirstHeader("Content-Encoding") != null && response.getFirstHeader("Content-Encoding").getValue().toLowerCase().indexOf("gzip") > -1) {
			InputStream is = response.getEntity().getContent();
			GZIPInputStream gzin = new GZIPInputStream(is);
			
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			byte[] array = new byte[1024];
			int len;
			while((len = gzin.read(array)) != -1){
				os.write(array, 0, len);
			}
			gzin.close();
			is.close();
			responseBytes = os.toByteArray();
		}else{
			InputStream is = response.getEntity().getContent();
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			byte[] array = new byte[1024];
			int len;
			while((len = is.read(array)) != -1){
				os.write(array, 0, len);
			}
			is.close();
			responseBytes = os.toByteArray();
		}
		return responseBytes;
	}

	public static void main(String[] args) throws Exception{
		// Posts an empty body. A timeout of 1000 seconds gives a connect timeout of 1,000,000 ms.
		WebServiceXMLSender.postRequest("", "http://www.sina.com.cn", 1000);

	}
}
