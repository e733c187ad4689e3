package com.evraren.grocerypal.android.ws;

/**
 * Contains the data returned from an update of a "dynamic shopping list"
 * 
 */
public final class ShoppingListDiffUpdateResult {

	/**
	 * The ID of the list which was updated
	 * 
	 * @see #getListId()
	 * @see #setListId(String)
	 */
	private String listId;
	
	/**
	 * The list item id that was updated.  May be null if no item id exists.
	 * 
	 * @see #getItemId() 
	 * @see #setItemId(String) 
	 */
	private String itemId;
	
	/**
	 * The new timestamp of the update operation.
	 * <p>Value provided by server after it has completed applying the update.
	 * 
	 * @see #getTimestampOfChange()
	 * @see #setTimestampOfChange(String)
	 */
	private String timestampOfChange;
	
	/**
	 * The timestamp of the update operation we submitted to the server.
	 * <p>In order to verify that our update request was applied in the correct context, this
	 * timestamp value is returned so that we can verify our application still has the same
	 * timestamp stored.
	 * 
	 * @see #getTimestampBeforeChange() 
	 * @see #setTimestampBeforeChange(String) 
	 */
	private String timestampBeforeChange;
	
	/**
	 * Flag indicating whether this object was returned from a successful 
	 * update operation or not.
	 * <p>This flag is set to <code>false</code> by default.  It will be set
	 * to <code>true</code> if the data was transmitted successfully.
	 * 
	 * @see #isUpdateSuccessful() 
	 * @see #setUpdateSuccessful(boolean) 
	 */
	boolean updateSuccessful;

    /**
     * Starts null like the other fields and is only filled in through setStoreId.
     */
    private String storeId;
	
	public ShoppingListDiffUpdateResult() {
		super();
		
		listId = null;
		itemId = null;
		// Stays false unless setUpdateSuccessful(true) is called, so a result that is never filled
		// in reads as a failed update. The field has package access, so code in this package can
		// also write it directly.
		updateSuccessful = false;
		timestampOfChange = null;
		timestampBeforeChange = null;
        storeId = null;
	}

	public String getListId() {
		return listId;
	}

	public void setListId(String listId) {
		this.listId = listId;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getTimestampOfChange() {
		return timestampOfChange;
	}

	public void setTimestampOfChange(String timestampOfChange) {
		this.timestampOfChange = timestampOfChange;
	}

	/**
	 * Checked against the locally stored timestamp to confirm the update applied to the same
	 * state. Both timestamps are Strings here, so they are compared as text, not as numbers.
	 */
	public String getTimestampBeforeChange() {
		return timestampBeforeChange;
	}

	public void setTimestampBeforeChange(String timestampBeforeChange) {
		this.timestampBeforeChange = timestampBeforeChange;
	}

	public boolean isUpdateSuccessful() {
		return updateSuccessful;
	}

	public void setUpdateSuccessful(boolean updateSuccessful) {
		this.updateSuccessful = updateSuccessful;
	}

    public String getStoreId() {
        return this.storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
	
	
}
