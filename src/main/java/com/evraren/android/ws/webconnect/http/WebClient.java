package com.evraren.android.ws.webconnect.http;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.cookie.Cookie;
import org.apache.http.cookie.CookieOrigin;
import org.apache.http.cookie.CookieSpec;
import org.apache.http.cookie.MalformedCookieException;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.impl.cookie.BestMatchSpec;
import org.apache.http.util.EntityUtils;

/**
 * Web client to send and receive messages from merchant's Web Application.
 * WebClient encapsulates everything needed for communication with web application.
 *
 */
public final class WebClient extends DefaultHttpClient implements
		WebClientConstants {
	/**
	 * Static, so shared by all instances. Worst case is 10 attempts, each followed by a 1 s sleep
	 * after an IOException, including the last.
	 */
	private static int MAX_RETRY_TIMES = 10;
	private int sleepTimeToRetry = 1000;

	public WebClient() {
		super();
		
		// HttpParams class provides a simple and flexible way to define individual parameters at the level of the HTTP message. 
		
		// Set up the parameter of HTTP Redirect.
		getParams().setParameter("http.protocol.handle-redirects", true);
		// Redirects are followed automatically, at most 10 hops.
		getParams().setParameter("http.protocol.max-redirects", 10);
		
		// Set up the parameter for cookie policy
		getParams().setParameter("http.protocol.cookie-policy", "compatibility");
		// All cookies go in a single Cookie header.
		getParams().setParameter("http.protocol.single-cookie-header", true);
		
		// Set up the timeout. 
		getParams().setParameter("http.connection.timeout", 60000);
		// Values in milliseconds: 60 s to connect, 10 s of socket inactivity per read.
		getParams().setParameter("http.socket.timeout", 10000);
	}

	/**
	 * Request a URL from a merchant's Web Application. 
	 * 
	 * @param request The web request for a merchant's Web Application.
	 * @return The web response object from a merchant's Web Application.
	 */
	public WebResponse request(WebRequest request) {
		// Throws WebClientException for any method other than the exact "GET" or "POST".
		HttpUriRequest httpUriRequest = null;
		String url = request.getUrl(), method = request.getMethod();

		// Build-up the HttpUriRequest instance from different methods.
		if (GET_METHOD.equals(method)) { // GET Method
			HttpGet httpGet = new HttpGet(url);
			httpUriRequest = httpGet;
		} else if (POST_METHOD.equals(method)) { // POST Method
			HttpPost httpPost = new HttpPost(url);
			httpUriRequest = httpPost;
			
			// Set up the entity of the POST method if any.
			if (!request.getPostParams().isEmpty()) {
				// "utf-8" is a charset every Java runtime must support, so the catch is not
				// expected to run.
				UrlEncodedFormEntity entity = null;
				try {
					entity = new UrlEncodedFormEntity(request.getPostParams(), "utf-8");		
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				httpPost.setEntity(entity);
			} else if (request.getRequestBody() != null) {
				ByteArrayEntity baEntity = new ByteArrayEntity(request.getRequestBody());
				httpPost.setEntity(baEntity);
			}
		} else { // Unrecognized method
			throw new WebClientException(new StringBuilder().append("Unknown http method:").append(method).toString());
		}

		// Add up the headers for the web request.
		for (Header header : request.getHeaders()) {
			httpUriRequest.addHeader(header);
		}
		
		// Append the cookies for the web request.
		for (Map.Entry<String, String> entry : request.getExCookies().entrySet()) {
			// Cookies go into the client's cookie store rather than the request, so they persist
			// for later requests on this client. A same-named cookie replaces the earlier one.
			BasicClientCookie cookie = new BasicClientCookie(entry.getKey(), entry.getValue());
			cookie.setDomain(httpUriRequest.getURI().getHost());
			cookie.setPath("/");
			this.getCookieStore().addCookie(cookie);
		}
		
		// Execute the request (try for MAX_RETRY_TIMES if something goes wrong).
		WebResponse webResponse = new WebResponse(this, request.getUrl());
		for (int retryRequestTimes = 0; retryRequestTimes < MAX_RETRY_TIMES; ++retryRequestTimes) {
			try {
				// Execute the request and returns the HttpResponse.
				HttpResponse httpResponse = execute(httpUriRequest);
				
				StatusLine statusLine = httpResponse.getStatusLine();
				int statusCode = statusLine.getStatusCode();
				String reasonPhrase = statusLine.getReasonPhrase();
				webResponse.setStatusCode(statusCode);
				webResponse.setStatusText(reasonPhrase);
				// Only a 200 fills in the body, headers and cookies. Other statuses set just the
				// code and text, and are not retried.
				if (statusCode == 200) {
					// Retrieve the content character set from httpResponse
					String contentCharset = EntityUtils.getContentCharSet(httpResponse.getEntity());
					webResponse.setContentCharset(contentCharset);
					// Set the response body bytes.
					byte[] outBytesArray = getResponseAsBytes(httpResponse);
					webResponse.setOutBytesArray(outBytesArray);
					
					// Reset the webResponseHeaders.
					Header[] responseHeaders = httpResponse.getAllHeaders();
					if (responseHeaders != null) {
						for (Header header : responseHeaders) {
							webResponse.getOutHeaders().add(header);
						}
					}

					Header[] cookieHeaders = httpResponse.getHeaders("Set-Cookie");
					if (cookieHeaders != null) {
						// Build-up CookieOrigin instance to find out the "closest" cookies. 
						URI uri = httpUriRequest.getURI();
						String host = uri.getHost();
						int port = uri.getPort() != -1 ? uri.getPort() : ("https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80);
						String path = uri.getPath();
						boolean secure = "https".equalsIgnoreCase(uri.getScheme()) ? true : false;
						CookieOrigin cookieOrigin = new CookieOrigin(host, port, path, secure);
						
						// Set-Cookie headers are parsed again here only to give them to the
						// caller. A malformed header is skipped, and the others are kept.
						CookieSpec cookieSpec = new BestMatchSpec();
						
						for (Header cookieHeader : cookieHeaders) {
							try {
								webResponse.getOutCookies().addAll(cookieSpec.parse(cookieHeader, cookieOrigin));
							} catch (MalformedCookieException e) {
								e.printStackTrace();
							}
						}
					}
				} else {
					Log.e(getClass().getSimpleName(), reasonPhrase);
					if (httpResponse.getEntity() != null) {
						httpResponse.getEntity().consumeContent();
					}
				}
				// Any HTTP response ends the loop. Only an IOException leads to a retry.
				break;
			} catch (IOException e) {
				e.printStackTrace();
				
				// Sleep for a while (in milli-seconds) for retrying
				try {
					Thread.sleep(sleepTimeToRetry);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
					Thread.currentThread().interrupt();
					break;
				}
			}
		}
		
		return webResponse;
	}
	
	/**
	 * Reads the whole body into memory in 1 KB chunks. It unzips when Content-Encoding contains
	 * "gzip" anywhere, ignoring case.
	 */
	private byte[] getResponseAsBytes(HttpResponse httpResponse)
			throws IOException {
		ByteArrayOutputStream os = new ByteArrayOutputStream();

		if (httpResponse.getFirstHeader("Content-Encoding") != null && 
				httpResponse.getFirstHeader("Content-Encoding").getValue().toLowerCase().indexOf("gzip") > -1) {
			InputStream is = httpResponse.getEntity().getContent();
			GZIPInputStream in = new GZIPInputStream(is);
			byte[] buf = new byte[1024];
			int length = 0;
			while (true) {
				length = in.read(buf);
				if (length == -1) {
					break;
				} else {
					os.write(buf, 0, length);
				}
			}
			in.close();
			is.close();
		} else {
			InputStream is = httpResponse.getEntity().getContent();
			byte[] buf = new byte[1024];
			int length = 0;
			while (true) {
				length = is.read(buf);
				if (length == -1) {
					break;
				} else {
					os.write(buf, 0, length);
				}
			}
			is.close();
		}
		
		return os.toByteArray();
	}

	/**
	 * Return the time for sleeping between retries.
	 * 
	 * @return The sleeping time in milli-seconds between retries.
	 */
	public int getSleepTimeToRetry() {
		return sleepTimeToRetry;
	}

	/**
	 * Set the sleeping time between retries.
	 * 
	 * @param sleepTimeToRetry The sleeping time in milli-seconds between retries.
	 */
	public void setSleepTimeToRetry(int sleepTimeToRetry) {
		this.sleepTimeToRetry = sleepTimeToRetry;
	}
	
}
