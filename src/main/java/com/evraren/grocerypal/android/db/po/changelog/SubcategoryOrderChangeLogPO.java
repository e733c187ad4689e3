package com.evraren.grocerypal.android.db.po.changelog;

/**
 * Change-log record for a new aisle order, of a list (listId) or of a store (storeContextId, with
 * listId -1). The order is kept as one string, joined as SubcategoryOrderPO.array2String does.
 */
public final class SubcategoryOrderChangeLogPO extends AbstractChangeLogPO {

	private int listId = -1;
	private String storeContextId = null;
	private String subcategoryOrder = null;

	public int getListId() {
		return listId;
	}

	public void setListId(int listId) {
		this.listId = listId;
	}

	public String getStoreContextId() {
		return storeContextId;
	}

	public void setStoreContextId(String storeContextId) {
		this.storeContextId = storeContextId;
	}

	public String getSubcategoryOrder() {
		return subcategoryOrder;
	}

	public void setSubcategoryOrder(String subcategoryOrder) {
		this.subcategoryOrder = subcategoryOrder;
	}
}
