/*
 * Reply body carrying one store name string. It has no nested elements, so both child hooks turn
 * down every element name.
 */
package com.quarorio.mobile.protocol.store;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

public final class FindStoreNameByNameContextIdResponse extends AbstractXMLObjectSAX {

	/**
	 * Null until setStoreName assigns it.
	 */
	private String storeName = null;
	
	public FindStoreNameByNameContextIdResponse() {
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	protected boolean isChildObject(String element_p) {
		return false;
	}

	protected AbstractXMLObjectSAX createChildObject(String element_p) {
		return null;
	}

    
}
