package com.quarorio.mobile.protocol.store;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * Asks for the name context id of the store with this name in this domain.
 */
public final class FindStoreNameContextIdByNameRequest extends AbstractXMLObjectSAX {

	private String storeName = null;
	private String storeDomain = null;

	public FindStoreNameContextIdByNameRequest() {
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public void setStoreDomain(String storeDomain) {
		this.storeDomain = storeDomain;
	}

	@Override
	protected boolean isChildObject(String elementName) {
		return false;
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String childClass) {
		return null;
	}

}
