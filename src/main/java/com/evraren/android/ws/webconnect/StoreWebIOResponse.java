package com.evraren.android.ws.webconnect;

import com.quarorio.mobile.webconnect.protocol.common.StoreCookie;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The response from a merchant's Web Application, as StoreWebIOManager read it: the final URL,
 * the encoding, the body, the headers and the cookies.
 */
public final class StoreWebIOResponse {
	private String url = null;
	private String encoding = null;
	private byte[] responseData = null;
	private Map<String, String> responseHeaderAttrs = new HashMap<String, String>();
	private List<StoreCookie> responseCookies = new ArrayList<StoreCookie>();

	public StoreWebIOResponse() {
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public byte[] getResponseData() {
		return responseData;
	}

	public void setResponseData(byte[] responseData) {
		this.responseData = responseData;
	}

	/**
	 * Never null; the headers are put into this map.
	 */
	public Map<String, String> getResponseHeaderAttrs() {
		return responseHeaderAttrs;
	}

	/**
	 * Never null; the cookies are added to this list.
	 */
	public List<StoreCookie> getResponseCookies() {
		return responseCookies;
	}
}
