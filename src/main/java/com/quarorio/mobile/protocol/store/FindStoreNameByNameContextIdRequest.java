/*
 * Request body carrying one name context id string. It has no nested elements, so isChildObject
 * answers false and createChildObject returns null for every name.
 */
package com.quarorio.mobile.protocol.store;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

public final class FindStoreNameByNameContextIdRequest extends AbstractXMLObjectSAX {

	/**
	 * Null until set.
	 */
	private String nameContextId = null;
	
	public FindStoreNameByNameContextIdRequest() {
	}

	public String getNameContextId() {
		return nameContextId;
	}

	public void setNameContextId(String nameContextId) {
		this.nameContextId = nameContextId;
	}

	protected boolean isChildObject(String element_p) {
		return false;
	}

	protected AbstractXMLObjectSAX createChildObject(String element_p) {
		return null;
	}

    
}
