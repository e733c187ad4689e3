/*
 * Base for each request type here: holds a domain, a callback code, at most one action tag and a
 * list of store web responses, and builds those nested objects as the XML is read. Subclasses
 * check their own child types first and then call these overrides, so the tag and responses are
 * recognised in each of them.
 */
package com.quarorio.mobile.webconnect.protocol.common;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.AbstractXMLObjectSAXV2;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWebConnectRequest extends AbstractXMLObjectSAXV2 {
	protected String domain = null;
	protected String callbackCode = null;
	protected StoreWebActionTag storeWebActionTag = null;
	protected List<StoreWebResponse> storeWebResponses = new ArrayList<StoreWebResponse>();
	public String getDomain() {
		return domain;
	}
	public void setDomain(String domain) {
		this.domain = domain;
	}
	public String getCallbackCode() {
		return callbackCode;
	}
	public void setCallbackCode(String subject) {
		this.callbackCode = subject;
	}
	public StoreWebActionTag getStoreWebActionTag() {
		return storeWebActionTag;
	}
	public void setStoreWebActionTag(StoreWebActionTag storeWebActionTag) {
		this.storeWebActionTag = storeWebActionTag;
	}
	public List<StoreWebResponse> getStoreWebResponses() {
		return storeWebResponses;
	}
	public void setStoreWebResponses(List<StoreWebResponse> storeWebResponses) {
		this.storeWebResponses = storeWebResponses;
	}
	@Override
	protected boolean isChildObject(String name) {
		// Matches class simple names ignoring case, whereas createChildObject compares both class
		// and field names exactly.
		return (name.equalsIgnoreCase(StoreWebActionTag.class.getSimpleName())
				|| name.equalsIgnoreCase(StoreWebResponse.class.getSimpleName()));
	}
	@Override
	protected AbstractXMLObjectSAX createChildObject(String childClass,
			String childName) {
		if(childClass.equals(StoreWebActionTag.class.getSimpleName())) {
			if(childName.equals("storeWebActionTag")) {
				// A second storeWebActionTag element replaces the first; each storeWebResponses
				// element instead appends a new entry.
				storeWebActionTag = new StoreWebActionTag();
				return storeWebActionTag;
			}
		}
		if(childClass.equals(StoreWebResponse.class.getSimpleName())) {
			if(childName.equals("storeWebResponses")) {
				StoreWebResponse theStoreWebResponse = new StoreWebResponse();
				storeWebResponses.add(theStoreWebResponse);
				return theStoreWebResponse;
			}
		}
		// Any other class or field name gets null, which subclasses also return for pairs none of
		// them claims.
		return null;
	}
	
}
