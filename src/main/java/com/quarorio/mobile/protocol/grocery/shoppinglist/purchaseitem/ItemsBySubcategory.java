/*
 * Groups purchase items under one subcategory. category and subcategory can only be set here, and
 * items collects the PurchaseItem objects that createChildObject builds, in the order their
 * elements appear.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a list that share one subcategory; the category element is optional.
 */
public final class ItemsBySubcategory extends AbstractXMLObjectSAX {

	private String category = null;
	private String subcategory = null;
	private List<PurchaseItem> items = new ArrayList<PurchaseItem>();

	public ItemsBySubcategory() {
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setSubcategory(String subcategory) {
		this.subcategory = subcategory;
	}

	public List<PurchaseItem> getItems() {
		return items;
	}

	public void setItems(List<PurchaseItem> items) {
		this.items = items;
	}

	protected boolean isChildObject(String name) {
		return name.equalsIgnoreCase(PurchaseItem.class.getSimpleName());
	}

	/**
	 * Only a name equal to "PurchaseItem", ignoring case, yields an object. That object is
	 * appended before it is returned, so two such elements give items a size of 2, and any other
	 * name returns null.
	 */
	protected AbstractXMLObjectSAX createChildObject(String name) {
		PurchaseItem item = null;
		if (name.equalsIgnoreCase(PurchaseItem.class.getSimpleName())) {
			item = new PurchaseItem();
			items.add(item);
		}
		return item;
	}

}
