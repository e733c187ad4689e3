/*
 * Leaf entry pairing a store name with its name context id. DownloadUserDefinedStoresResponse
 * creates one for each matching element name it is given, and this class declares no nested
 * elements of its own.
 */
package com.quarorio.mobile.protocol.store;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

public final class UserDefinedStore extends AbstractXMLObjectSAX {

	private String name = null;
	/**
	 * Null until set.
	 */
	private String nameContextId = null;
	
	public UserDefinedStore() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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
