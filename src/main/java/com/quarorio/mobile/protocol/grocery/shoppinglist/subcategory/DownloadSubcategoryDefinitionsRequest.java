/*
 * Request payload with two string fields, a list id and a store name context id, both null until
 * set and read back through plain accessors; it declares no nested child objects.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.subcategory;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

public final class DownloadSubcategoryDefinitionsRequest extends AbstractXMLObjectSAX {


	private String listId        		= null;
	private String storeNameContextId	= null;
	
	//=========================================================================================================
	// Setters and getters.
	//=========================================================================================================
	public String getListId() {
		return listId;
	}
	public void setListId(String listId) {
		this.listId = listId;
	}

	public String getStoreNameContextId() {
		return storeNameContextId;
	}

	public void setStoreNameContextId(String storeName) {
		// The argument is stored in storeNameContextId as given, null included.
		this.storeNameContextId = storeName;
	}
	//=========================================================================================================
	 	
	@Override
	protected boolean isChildObject(String elementName){
		// False for every element name, so both fields stay flat strings.
		return false;
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String childName){
		return null;
	}
}
