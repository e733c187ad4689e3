package com.evraren.android.db.po;

/**
 * StoreForListPO class.
 * A store added to a shopping list (tb_store_for_list); ordinalNo 0 is the most recently added.
 */
public final class StoreForListPO implements PersistentObject {
	private int id = UNKNOWN_PERSISTENT_OBJECT_ID;

	private int listId = -1;
	private int storeId = -1;
	private int ordinalNo = 0;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getListId() {
		return listId;
	}

	public void setListId(int listId) {
		this.listId = listId;
	}

	public int getStoreId() {
		return storeId;
	}

	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}

	public int getOrdinalNo() {
		return ordinalNo;
	}

	public void setOrdinalNo(int ordinalNo) {
		this.ordinalNo = ordinalNo;
	}
}
