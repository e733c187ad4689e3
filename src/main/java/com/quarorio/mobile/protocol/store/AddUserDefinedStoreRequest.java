/*
 * Message body carrying one store name. It has no nested XML elements, so its two child hooks turn
 * down every element name.
 */
package com.quarorio.mobile.protocol.store;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

public final class AddUserDefinedStoreRequest extends AbstractXMLObjectSAX {

	/**
	 * Stays null until setStoreName is called.
	 */
	private String storeName = null;
	
	public AddUserDefinedStoreRequest() {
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
