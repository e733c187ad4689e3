package com.quarorio.mobile.webconnect.protocol.common;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.AbstractXMLObjectSAXV2;

/**
 * A cookie of a store's web site as it travels between device and server. expireBy is the expiry
 * date as text.
 */
public class StoreCookie extends AbstractXMLObjectSAXV2 {

	private String name = null;
	private String value = null;
	private String domain = null;
	private String path = null;
	private String expireBy = null;

	public StoreCookie() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setExpireBy(String expireBy) {
		this.expireBy = expireBy;
	}

	@Override
	protected boolean isChildObject(String elementName) {
		return false;
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String childClass, String childName) {
		return null;
	}

}
