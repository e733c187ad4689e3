package com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * One item title offered for a typed prefix, with the aisle it goes to and the store domain it
 * came from. No child elements.
 */
public final class ShoppingListItemSuggestion extends AbstractXMLObjectSAX {

	private String title = null;
	private String category = null;
	private String subcategory = null;
	private String storeDomain = null;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getSubcategory() {
		return subcategory;
	}

	public void setSubcategory(String subcategory) {
		this.subcategory = subcategory;
	}

	public void setStoreDomain(String storeDomain) {
		this.storeDomain = storeDomain;
	}

	protected boolean isChildObject(String name) {
		return false;
	}

	protected AbstractXMLObjectSAX createChildObject(String name) {
		return null;
	}

}
