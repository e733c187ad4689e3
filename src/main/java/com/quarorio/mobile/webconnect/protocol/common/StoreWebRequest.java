/*
 * Describes one HTTP call: URL, method, header map, cookies, form data and a callback code.
 * Cookies and form entries are built one at a time as the XML is read, each appended to its list.
 * The main method round-trips an instance through its XML string and prints both copies for
 * comparison.
 */
package com.quarorio.mobile.webconnect.protocol.common;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.AbstractXMLObjectSAXV2;
import com.quarorio.objectmgt.XMLObjectFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreWebRequest extends AbstractXMLObjectSAXV2 {
	private String url = null;
	private String httpRequestMethod = null;
	/**
	 * Starts empty so callers can add headers without a null check; setHeaderAttrs swaps in the
	 * caller's own map instead.
	 */
	private Map<String, String> headerAttrs = new HashMap<String, String>();
	private List<StoreCookie> storeCookies = new ArrayList<StoreCookie>();
	private List<NameValuesContext> formData = new ArrayList<NameValuesContext>();
	private String callbackCode = null;
	
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String  getHttpRequestMethod() {
		return httpRequestMethod;
	}
	public void setHttpRequestMethod(String httpRequestMethod) {
		this.httpRequestMethod = httpRequestMethod;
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
	public List<NameValuesContext> getFormData() {
		return formData;
	}
	public void setFormData(List<NameValuesContext> formData) {
		this.formData = formData;
	}

	public String getCallbackCode() {
		return callbackCode;
	}
	public void setCallbackCode(String callbackData) {
		this.callbackCode = callbackData;
	}

	@Override
	protected boolean isChildObject(String name) {
		// Matches ignoring case, while createChildObject compares class and field names exactly.
		return (name.equalsIgnoreCase(StoreCookie.class.getSimpleName())
				|| name.equalsIgnoreCase(NameValuesContext.class.getSimpleName()));
	}
	@Override
	protected AbstractXMLObjectSAX createChildObject(String childClass,
			String childName) {
		if(childClass.equals(StoreCookie.class.getSimpleName())) {
			if(childName.equals("storeCookies")) {
				StoreCookie theStoreCookie = new StoreCookie();
				storeCookies.add(theStoreCookie);
				return theStoreCookie;
			}
		}
		if(childClass.equals(NameValuesContext.class.getSimpleName())) {
			// Each formData element becomes a new NameValuesContext appended in order, just as
			// each storeCookies element appends a StoreCookie.
			if(childName.equals("formData")) {
				NameValuesContext nvpair = new NameValuesContext();
				formData.add(nvpair);
				return nvpair;
			}
		}
		
		// Any other class or field pair gets null.
		return null;
	}
	
	/**
	 * Prints the request, encodes it to an XML string, rebuilds a fresh instance from that string
	 * with the factory and prints it, so the two outputs can be compared, including the three
	 * header entries.
	 */
	public static void main(String[] args) throws Exception{
		StoreWebRequest request = new StoreWebRequest();
		request.setUrl("www.shop.example/shopconnect.do");
		Map<String, String> headerAttrs = new HashMap<String, String>();
		headerAttrs.put("key-a", "value-a");
		headerAttrs.put("key-b", "value-b");
		headerAttrs.put("key-c", "value-c");
		request.setHeaderAttrs(headerAttrs);
		request.toStdOut();
		String xmlStr = request.getXMLEncodedStr();
		StoreWebRequest newRequest = (StoreWebRequest) XMLObjectFactory.createInstance(StoreWebRequest.class, xmlStr);
		newRequest.toStdOut();
	}
	
}
