/*
 * Holds the list ID and creation timestamp that a create-list call yields; a null ID and a
 * timestamp of -1 mark values no setter has filled in yet.
 */
package com.evraren.grocerypal.android.ws;

/**
 * Contains the data returned from creating a shopping list.
 * 
 */
public final class ShoppingListCreateResult {

	private String listId;
	private long createTimestamp;
	
	public ShoppingListCreateResult() {
		super();
		
		listId = null;
		createTimestamp = -1L;
	}

	public String getListId() {
		return listId;
	}

	public void setListId(String listId) {
		this.listId = listId;
	}

	public long getCreateTimestamp() {
		return createTimestamp;
	}

	public void setCreateTimestamp(long createTimestamp) {
		this.createTimestamp = createTimestamp;
	}
}
