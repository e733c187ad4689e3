package com.evraren.grocerypal.android.db.po.changelog;

/**
 * Change-log record for a list created on the device (op ListCreateNew): the local list and the
 * name it is to be created under on the server.
 */
public final class ShoppingListChangeLogPO extends AbstractChangeLogPO {

	private int listId = -1;
	private String listName = null;

	public int getListId() {
		return listId;
	}

	public void setListId(int listId) {
		this.listId = listId;
	}

	public String getListName() {
		return listName;
	}

	public void setListName(String listName) {
		this.listName = listName;
	}
}
