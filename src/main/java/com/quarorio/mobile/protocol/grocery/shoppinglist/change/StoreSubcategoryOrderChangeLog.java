/*
 * Holds a list id, a store name and its context id, and the store's subcategories in order. No
 * element is treated as a child object, so the subcategory list is not filled by the child hooks.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.change;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

import java.util.ArrayList;
import java.util.List;

/*
 * Change log entry holding the ordered subcategories of a store.
 */
public final class StoreSubcategoryOrderChangeLog extends AbstractXMLObjectSAX implements AbstractShoppingListChangeLog {

	private String listId = null;
	/**
	 * The op is preset to "StoreAisleOrderChange", so a new instance carries that op unless setOp
	 * overrides it.
	 */
	private String op = "StoreAisleOrderChange";
	private String storeName = null;
	private String storeNameContextId = null;
	/**
	 * Starts as an empty list; setSubcategories swaps in the caller's list object, which both
	 * getters then return.
	 */
	private List<String> subcategories = new ArrayList<String>();

	public StoreSubcategoryOrderChangeLog() {
	}

	@Override
	public String getOp() {
		return op;
	}
	
	public void setOp(String op) {
		this.op = op;
	}
	
	@Override
	public String getListId() {
		return listId;
	}

	public void setListId(String listId) {
		this.listId = listId;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getStoreNameContextId() {
		return storeNameContextId;
	}

	public void setStoreNameContextId(String storeNameContextId) {
		this.storeNameContextId = storeNameContextId;
	}

	public List<String> getSubcategories() {
		return subcategories;
	}

	public void setSubcategories(List<String> categories) {
		this.subcategories = categories;
	}

	/**
	 * Returns the same list object as getSubcategories.
	 */
	public List<String> getSubcategoryList() {
		return subcategories;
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
