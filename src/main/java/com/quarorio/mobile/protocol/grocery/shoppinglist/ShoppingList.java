/*
 * Builds a list's tree while its XML is read. isChildObject names the two element types that get
 * objects of their own, and createChildObject makes each one and appends it to items or stores
 * before returning it, so children keep document order. The scalar fields start null, and radius
 * starts at 0, until they are set.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist;

import com.quarorio.mobile.protocol.common.Store;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.ItemsBySubcategory;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

import java.util.ArrayList;
import java.util.List;

/**
 * A whole shopping list: its items grouped by subcategory and the stores added to it.
 * timeLastModified is epoch milliseconds as text; radius 0 means the list has none of its own.
 */
public final class ShoppingList extends AbstractXMLObjectSAX {

	private String listId = null;
	private String name = null;
	private String timeLastModified = null;
	private int radius = 0;
	private List<ItemsBySubcategory> items = new ArrayList<ItemsBySubcategory>();
	private List<Store> stores = new ArrayList<Store>();

	public ShoppingList() {
	}

	public String getListId() {
		return listId;
	}

	public void setListId(String listId) {
		this.listId = listId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTimeLastModified() {
		return timeLastModified;
	}

	public void setTimeLastModified(String timeLastModified) {
		this.timeLastModified = timeLastModified;
	}

	public int getRadius() {
		return radius;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	public List<ItemsBySubcategory> getItems() {
		return items;
	}

	public void setItems(List<ItemsBySubcategory> items) {
		this.items = items;
	}

	public List<Store> getStores() {
		return stores;
	}

	public void setStores(List<Store> stores) {
		this.stores = stores;
	}

	/**
	 * Matching ignores case and compares against simple class names, so "itemsbysubcategory" or
	 * "STORE" qualify. This test must stay in step with the branches of createChildObject.
	 */
	protected boolean isChildObject(String name) {
		return (name.equalsIgnoreCase(ItemsBySubcategory.class.getSimpleName())
				|| name.equalsIgnoreCase(Store.class.getSimpleName()));
	}

	/**
	 * Each call adds one new object, so three Store elements leave three entries in stores. An
	 * unmatched name returns null and adds nothing. The target list must not be null at this
	 * point, which setItems or setStores could cause.
	 */
	protected AbstractXMLObjectSAX createChildObject(String name) {
		AbstractXMLObjectSAX obj = null;
		if (name.equalsIgnoreCase(ItemsBySubcategory.class.getSimpleName())) {
			obj = new ItemsBySubcategory();
			items.add((ItemsBySubcategory) obj);
		} else if (name.equalsIgnoreCase(Store.class.getSimpleName())) {
			obj = new Store();
			stores.add((Store) obj);
		}
		return obj;
	}

}
