/*
 * Describes one change to a purchase item on a list: the operation name, the item itself, and the
 * item's earlier name, category and subcategory, or the lists it moved between. Its only nested
 * element is a PurchaseItem, matched by simple class name ignoring case, and a match replaces any
 * earlier item. listId and op are exposed through the AbstractShoppingListChangeLog interface.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.change;

import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.PurchaseItem;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

public final class PurchaseItemChangeLog extends AbstractXMLObjectSAX implements AbstractShoppingListChangeLog {

	private String listId = null;
	/**
	 * A free-form operation string; the test in DiffUpdateShoppingListRequest uses
	 * "ListChangeItemAdd", and no value is checked here.
	 */
	private String op = null;
	private PurchaseItem item = null;
	/**
	 * The changeFrom and moveFrom/moveTo fields stay null unless set, and nothing here ties them
	 * to particular op values.
	 */
	private String changeFromName = null;
	private String changeFromCategory = null;
	private String changeFromSubcategory = null;
	private String moveFromList = null;
	private String moveToList = null;

	public PurchaseItemChangeLog() {
	}

	@Override
	public String getListId() {
		return listId;
	}

	public void setListId(String listId) {
		this.listId = listId;
	}

	@Override
	public String getOp() {
		return op;
	}

	public void setOp(String op) {
		this.op = op;
	}

	public PurchaseItem getItem() {
		return item;
	}

	public void setItem(PurchaseItem item) {
		this.item = item;
	}

	public String getChangeFromName() {
		return changeFromName;
	}

	public void setChangeFromName(String changeFromName) {
		this.changeFromName = changeFromName;
	}

	public String getChangeFromCategory() {
		return changeFromCategory;
	}

	public void setChangeFromCategory(String changeFromCategory) {
		this.changeFromCategory = changeFromCategory;
	}

	public String getChangeFromSubcategory() {
		return changeFromSubcategory;
	}

	public void setChangeFromSubcategory(String changeFromSubcategory) {
		this.changeFromSubcategory = changeFromSubcategory;
	}

	public String getMoveFromList() {
		return moveFromList;
	}

	public void setMoveFromList(String moveFromList) {
		this.moveFromList = moveFromList;
	}

	public String getMoveToList() {
		return moveToList;
	}

	public void setMoveToList(String moveToList) {
		this.moveToList = moveToList;
	}


	protected boolean isChildObject(String elementName) {
		boolean childCreated = false;
		if (elementName.equalsIgnoreCase(PurchaseItem.class.getSimpleName()))
			childCreated = true;
		return childCreated;
	}
	/**
	 * Returns null for any other element name, matching the false result of isChildObject.
	 */
	protected AbstractXMLObjectSAX createChildObject(String elementName) {
		AbstractXMLObjectSAX arg = null;
		if (elementName.equalsIgnoreCase(PurchaseItem.class.getSimpleName())) {
			item = new PurchaseItem();
			arg = item;
		}
		return arg;
	}
}
