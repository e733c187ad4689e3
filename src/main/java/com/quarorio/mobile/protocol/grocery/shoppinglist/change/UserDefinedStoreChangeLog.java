/*
 * Holds one change to a user-defined store: an operation name that starts as
 * "UserDefinedStoreChange", a store name and a store-name context id. Both XML hooks refuse every
 * tag, so parsing treats this object as a leaf with no nested objects.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.change;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

public final class UserDefinedStoreChangeLog extends AbstractXMLObjectSAX implements AbstractChangeLog{
	
	private String 	storeNameContextId 	= null;
	private String 	op 					= "UserDefinedStoreChange";
	private String 	storeName 			= null;

	public String getOp() {
		return this.op;
	}

	public void setOp(String op) {
		this.op = op;
	}

	public String getStoreNameContextId() {
		return storeNameContextId;
	}

	public void setStoreNameContextId(String listId) {
		this.storeNameContextId = listId;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String listName) {
		this.storeName = listName;
	}

	@Override
	protected boolean isChildObject(String tag) {
		return false;
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String tag) {
		return null;
	}

}
