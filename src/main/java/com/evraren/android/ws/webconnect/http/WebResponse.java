/*
 * Holds the outcome of one WebClient.request call: status, charset, body bytes, headers and
 * cookies. Body, charset, headers and cookies are filled only for a 200 reply. Other statuses set
 * just the code and reason text.
 */
package com.evraren.android.ws.webconnect.http;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.cookie.Cookie;

/**
 * Common web response data structure for receiving WebResponse from a Web Application.
 *
 */
public final class WebResponse {
	private WebClient client = null;
	private String url = null;
	/**
	 * Stays -1 when no reply arrived, for example when every attempt failed with IOException.
	 */
	private int statusCode = -1;
	private String statusText = null;
	private String contentCharset = null;
	/**
	 * Already gunzipped when Content-Encoding names gzip, so callers see plain content bytes.
	 */
	private byte[] outBytesArray = null;
	private ArrayList<Header> outHeaders = new ArrayList<Header>();
	private ArrayList<Cookie> outCookies = new ArrayList<Cookie>();

	public WebResponse(WebClient client, String url) {
		super();		
		this.client = client;
		this.url = url;
	}

	public WebClient getClient() {
		return client;
	}

	public void setClient(WebClient client) {
		this.client = client;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public String getStatusText() {
		return statusText;
	}

	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}

	public String getContentCharset() {
		return contentCharset;
	}

	public void setContentCharset(String contentCharset) {
		this.contentCharset = contentCharset;
	}

	public byte[] getOutBytesArray() {
		return outBytesArray;
	}

	public void setOutBytesArray(byte[] outBytesArray) {
		this.outBytesArray = outBytesArray;
	}

	/**
	 * The charset is null when the response declared none; the platform default charset is then
	 * used. A missing body yields null text.
	 */
	public String getResponseText() {
		if (outBytesArray == null) {
			return null;
		}
		if (contentCharset == null) {
			return new String(outBytesArray);
		}
		return getResponseText(contentCharset);
	}

	/**
	 * Requires a body to be set. An unsupported charset name is logged and yields null instead of
	 * throwing.
	 */
	public String getResponseText(String contentCharset) {
		String text = null;
		try {
			text = new String(outBytesArray, contentCharset);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return text;
	}

	public ArrayList<Header> getOutHeaders() {
		return outHeaders;
	}

	public ArrayList<Cookie> getOutCookies() {
		// Cookies parsed from each Set-Cookie header, with the request URI as origin. Malformed
		// headers are skipped.
		return outCookies;
	}
}
