package com.evraren.grocerypal.android.db.po.changelog;

/**
 * Change-log record for a store added to or removed from a list. The store travels as the XML of
 * its protocol object; it is empty when all stores of the list are removed.
 */
public final class StoreForListChangeLogPO extends AbstractChangeLogPO {

	private int listId = -1;
	private String storeXML = null;

	public int getListId() {
		return listId;
	}

	public void setListId(int listId) {
		this.listId = listId;
	}

	public String getStoreXML() {
		return storeXML;
	}

	public void setStoreXML(String storeXML) {
		this.storeXML = storeXML;
	}
}
