package com.evraren.grocerypal.android.db.po.changelog;

/**
 * Change-log record for a store the user defined: its local id, its name context id and its name
 * (null when the store is removed).
 */
public final class UserDefinedStoreChangeLogPO extends AbstractChangeLogPO {

	private int storeId = -1;
	private String storeContextId = null;
	private String storeName = null;

	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}

	public String getStoreContextId() {
		return storeContextId;
	}

	public void setStoreContextId(String storeContextId) {
		this.storeContextId = storeContextId;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
}
