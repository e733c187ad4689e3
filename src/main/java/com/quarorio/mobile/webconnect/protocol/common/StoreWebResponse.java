/*
 * Holds a fetched page: URL, headers, encoding, cookies, callback code and the body as Base64
 * text, which may be gzip-compressed. getResponseBody turns that text into bytes on first use and
 * caches them. Cookies are built as child objects while the XML is read.
 */
package com.quarorio.mobile.webconnect.protocol.common;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.AbstractXMLObjectSAXV2;
import com.quarorio.utility.base64.Base64Encoding;
import com.quarorio.utility.zip.ZipHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreWebResponse extends AbstractXMLObjectSAXV2 {
	private String url = null;
	private Map<String, String> headerAttrs = new HashMap<String, String>();
	private String encoding = null;
	private List<StoreCookie> storeCookies = new ArrayList<StoreCookie>();
	private boolean responseGZipCompressed = false;
	private String responseBodyBase64 = null;
	private String callbackCode = null;
	/**
	 * Cache filled by getResponseBody; transient, so Java serialization skips it and it is rebuilt
	 * from the Base64 text.
	 */
	private transient byte[] responseBody = null;
	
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

	public byte[] getResponseBody() {
		// Decodes only when nothing is cached and Base64 text exists, and returns null when there
		// is no text. Setting the Base64 text or the gzip flag after the first call does not clear
		// the cache.
		if(responseBody == null && responseBodyBase64 != null) {
			byte[] bytes = responseBodyBase64.getBytes();
			responseBody = new Base64Encoding().decode(bytes);
			// Unzips after decoding, so the Base64 text holds the compressed bytes.
			if(responseGZipCompressed) {
				try {
					responseBody = ZipHelper.unzip(responseBody);
				}
				catch(Exception ex) {
					ex.printStackTrace();
					// The failure is printed and rethrown unchecked with only its message;
					// responseBody keeps the decoded but still compressed bytes, which a later
					// call returns as they are.
					throw new RuntimeException(ex.getMessage());
				}
			}
		}
		return responseBody;
	}

	public Map<String, String> getHeaderAttrs() {
		return headerAttrs;
	}

	public void setHeaderAttrs(Map<String, String> headerAttrs) {
		this.headerAttrs = headerAttrs;
	}

	public List<StoreCookie> getStoreCookies() {
		return storeCookies;
	}

	public void setStoreCookies(List<StoreCookie> storeCookies) {
		this.storeCookies = storeCookies;
	}

	public boolean isResponseGZipCompressed() {
		return responseGZipCompressed;
	}

	public void setResponseGZipCompressed(boolean responseBodyCompressed) {
		this.responseGZipCompressed = responseBodyCompressed;
	}

	
	public String getResponseBodyBase64() {
		return responseBodyBase64;
	}
	public void setResponseBodyBase64(String responseBodyBase64) {
		this.responseBodyBase64 = responseBodyBase64;
	}
	public String getCallbackCode() {
		return callbackCode;
	}
	public void setCallbackCode(String callbackData) {
		this.callbackCode = callbackData;
	}
	@Override
	protected boolean isChildObject(String name) {
		return name.equalsIgnoreCase(StoreCookie.class.getSimpleName());
	}
	@Override
	protected AbstractXMLObjectSAX createChildObject(String childClass,
			String childName) {
		if(childClass.equals(StoreCookie.class.getSimpleName())) {
			// Each storeCookies element appends a new cookie in parse order; any other pair gets
			// null.
			if(childName.equals("storeCookies")) {
				StoreCookie theStoreCookie = new StoreCookie();
				storeCookies.add(theStoreCookie);
				return theStoreCookie;
			}
		}
		return null;
	}
	
}
