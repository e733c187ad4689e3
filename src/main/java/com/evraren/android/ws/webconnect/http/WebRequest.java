package com.evraren.android.ws.webconnect.http;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;

/**
 * Common web request data structure for sending WebRequest to a Web Application. 
 *
 */
public final class WebRequest implements WebClientConstants {
	private String url = null;
	private String method = null;
	/**
	 * Insertion order is kept and repeated names are allowed. Sent only for POST, and these take
	 * precedence over requestBody.
	 */
	private ArrayList<NameValuePair> postParams = new ArrayList<NameValuePair>();
	private byte[] requestBody = null;
	private ArrayList<Header> headers = new ArrayList<Header>();
	/**
	 * Keeps insertion order. A repeated name replaces the value but keeps its first position.
	 */
	private Map<String, String> exCookies = new LinkedHashMap<String, String>();
	
	/**
	 * Creates an empty WebRequest.
	 * 
	 * @param url The url of the target Web Application.
	 * @param method The HTTP method to access the Web Application.
	 */
	public WebRequest(String url, String method) {
		this.url = url;
		this.method = method;
	}

	/**
	 * Get the HTTP method for accessing Web Application.
	 * 
	 * @return The HTTP method (Possible values include "GET" and "POST") for accessing Web Application.
	 */
	public String getMethod() {
		return method;
	}

	/**
	 * Set the HTTP method for accessing Web Application.
	 * 
	 * @param method The HTTP method (Possible values include "GET" and "POST") for accessing Web Application.
	 */
	public void setMethod(String method) {
		this.method = method;
	}

	/**
	 * Get the extended cookies appended to headers in HTTP Request.
	 * 
	 * @return A Map instance contains the key-value pairs of extended cookies.
	 */
	public Map<String, String> getExCookies() {
		// Returns the live map, so changes affect this request.
		return exCookies;
	}

	/**
	 * Add a cookie to headers in HTTP Request.
	 * 
	 * @param name Name of the cookie.
	 * @param value Value of the cookie.
	 * @return The current WebRequest instance.
	 */
	public WebRequest setExCookie(String name, String value) {
		this.exCookies.put(name, value);
		return this;
	}

	public ArrayList<Header> getHeaders() {
		return headers;
	}

	public WebRequest addHeader(String name, String value) {
		// Duplicates are allowed, and each is sent as a separate header.
		this.headers.add(new BasicHeader(name, value));
		return this;
	}

	public ArrayList<NameValuePair> getPostParams() {
		return postParams;
	}

	public WebRequest addPostParam(String name, String value) {
		postParams.add(new BasicNameValuePair(name, value));
		return this;
	}

	/**
	 * A null list adds nothing. Each value becomes its own pair, e.g. "a" with [1, 2] gives
	 * a=1&a=2.
	 */
	public WebRequest addPostParam(String name, List<String> values) {
		if (values != null) {
			for (String value : values) {
				addPostParam(name, value);
			}
		}

		return this;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public byte[] getRequestBody() {
		return requestBody;
	}

	/**
	 * Used only for POST when there are no post params.
	 */
	public void setRequestBody(byte[] requestBody) {
		this.requestBody = requestBody;
	}
}
