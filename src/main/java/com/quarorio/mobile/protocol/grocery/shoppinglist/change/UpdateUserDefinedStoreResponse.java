/*
 * Answers a user-defined store update with a single nameContextId string and no child elements.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.change;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

public final class UpdateUserDefinedStoreResponse extends AbstractXMLObjectSAX {

	/**
	 * Stays null until set; no format or value is checked here.
	 */
	private String nameContextId = null;

	public UpdateUserDefinedStoreResponse() {
	}

	public String getNameContextId() {
		return nameContextId;
	}

	public void setNameContextId(String nameContextId) {
		this.nameContextId = nameContextId;
	}

	@Override
	protected boolean isChildObject(String elementName) {
		return false;
	}
	@Override
	protected AbstractXMLObjectSAX createChildObject(String elementName) {
		return null;
	}
}
