/*
 * Records one change to a purchase item on a list. It holds the item's local and server ids, the
 * list id, the op, an XML form of the item, earlier name, category and subcategory values, and
 * source and target list-view strings. Int fields default to -1 and strings to null until set.
 */
package com.evraren.grocerypal.android.db.po.changelog;

public final class PurchaseItemChangeLogPO extends AbstractChangeLogPO {

	/**
	 * These id and op fields shadow the ones in AbstractChangeLogPO. The overriding accessors
	 * below use only these, so on this object the superclass copies keep their defaults.
	 */
	private int id = -1;
	private int itemId = -1;
	private int listId = -1;
	private String op = null;
	private String itemServerId = null;	
	private String itemXML = null;
	private String changeFromName = null;
	private String changeFromCategory = null;
	private String changeFromSubcategory = null;
	/**
	 * The move source and target views are held as plain strings.
	 */
	private String moveFromListView = null;
	private String moveToListView = null;

	@Override
	public int getId() {
		return id;
	}
	
	@Override
	public void setId(int id) {
		this.id = id;
	}

	public int getListId() {
		return listId;
	}

	public void setListId(int listId) {
		this.listId = listId;
	}

	@Override
	public String getOp() {
		return op;
	}

	@Override
	public void setOp(String op) {
		this.op = op;
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public String getItemServerId() {
		return itemServerId;
	}

	public void setItemServerId(String itemServerId) {
		this.itemServerId = itemServerId;
	}

	public String getItemXML() {
		return itemXML;
	}

	public void setItemXML(String itemXML) {
		this.itemXML = itemXML;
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

	public String getMoveFromListView() {
		return moveFromListView;
	}

	public void setMoveFromListView(String moveFromListView) {
		this.moveFromListView = moveFromListView;
	}

	public String getMoveToListView() {
		return moveToListView;
	}

	public void setMoveToListView(String moveToListView) {
		this.moveToListView = moveToListView;
	}
}
