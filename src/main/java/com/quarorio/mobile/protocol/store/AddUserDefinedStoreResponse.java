/*
 * Reply body holding one store name context id string. As a leaf object it declares no child
 * elements: isChildObject returns false and createChildObject returns null for any name.
 */
package com.quarorio.mobile.protocol.store;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

public final class AddUserDefinedStoreResponse extends AbstractXMLObjectSAX {

	/**
	 * Null until setStoreNameContextId assigns it.
	 */
	private String storeNameContextId = null;
	
	public AddUserDefinedStoreResponse() {
	}

	public String getStoreNameContextId() {
		return storeNameContextId;
	}

	public void setStoreNameContextId(String storeNameContextId) {
		this.storeNameContextId = storeNameContextId;
	}

	protected boolean isChildObject(String element_p) {
		return false;
	}

	protected AbstractXMLObjectSAX createChildObject(String element_p) {
		return null;
	}

    
}
