/*
 * Records a store-level change on a list as an op string plus a Store. The child hooks accept only
 * an element named like Store's simple class, in any letter case, and a match builds a new Store
 * that replaces the field. listId and op satisfy AbstractShoppingListChangeLog.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.change;

import com.quarorio.mobile.protocol.common.Store;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/*
 * Change log entry for a store attached to a shopping list; the store is parsed as a child element.
 */
public final class ShoppingListStoreChangeLog extends AbstractXMLObjectSAX implements AbstractShoppingListChangeLog {

	private String listId = null;
	private String op = null;
	private Store store = null;

	public ShoppingListStoreChangeLog() {
	}
	
	@Override
	public String getListId() {
		return listId;
	}

	public void setListId(String listId) {
		this.listId = listId;
	}

	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}

	@Override
	public String getOp() {
		return op;
	}
	
	public void setOp(String op) {
		this.op = op;
	}

	protected boolean isChildObject(String elementName) {
		boolean isChild = false;
		if (elementName.equalsIgnoreCase(Store.class.getSimpleName()))
			isChild = true;
		return isChild;
	}
	protected AbstractXMLObjectSAX createChildObject(String elementName) {
		AbstractXMLObjectSAX arg = null;
		// Any other name yields null, for exactly the names isChildObject rejects.
		if (elementName.equalsIgnoreCase(Store.class.getSimpleName())) {
			store = new Store();
			arg = store;
		}
		return arg;
	}
}
