/*
 * Describes one aisle-order change. op starts as the aisle-order constant from the implemented
 * change-log interface and has no setter here, subcategories starts as an empty list, and listId
 * has only a getter. The two overrides give it no child objects.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.change;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

import java.util.ArrayList;
import java.util.List;

/*
 * Change log entry holding the full aisle (subcategory) order of one list.
 */
public final class ShoppingListAisleOrderChangeLog extends AbstractXMLObjectSAX implements AbstractShoppingListChangeLog {

	private String listId = null;
	private String op = LIST_CHANGE_AISLE_ORDER_CHANGE;
	private List<String> subcategories = new ArrayList<String>();

	public ShoppingListAisleOrderChangeLog() {
	}

	@Override
	public String getOp() {
		return op;
	}

	@Override
	public String getListId() {
		return listId;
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
