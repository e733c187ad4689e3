/*
 * Reply body carrying one store name context id. It has no nested elements, so both child hooks
 * turn down every element name.
 */
package com.quarorio.mobile.protocol.store;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

public final class FindStoreNameContextIdByNameResponse extends AbstractXMLObjectSAX {

	private String storeNameContextId = null;
	
	public FindStoreNameContextIdByNameResponse() {
	}

	public String getStoreNameContextId() {
		return storeNameContextId;
	}

	/**
	 * The parameter is named storeName, but its value is stored in storeNameContextId.
	 */
	public void setStoreNameContextId(String storeName) {
		this.storeNameContextId = storeName;
	}

	protected boolean isChildObject(String element_p) {
		return false;
	}

	protected AbstractXMLObjectSAX createChildObject(String element_p) {
		return null;
	}

    
}
