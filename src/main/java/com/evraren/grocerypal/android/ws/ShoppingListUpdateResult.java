package com.evraren.grocerypal.android.ws;

/**
 * Contains the data returned from an update of a "dynamic shopping list"
 * 
 * <p><code>ShoppingListUpdateResult</code> is used to store the data returned
 * by the server from a successful update request for a dynamic shopping list.
 * 
 */
public final class ShoppingListUpdateResult {
	
	/**
	 * The ID of the list which was updated. <br />
	 * Server provided value.
	 * 
	 * @see #getListId()
	 * @see #setListId(String)
	 */
	private String listId;
	
	/**
	 * The time the list was last updated.
	 * <p>Provided by the server so the application can determine if any information
	 * has changed since a given time.
	 * 
	 * @see #getTimeLastModified()
	 * @see #setTimeLastModified(long) 
	 */
	private long timeLastModified;
	
	
	/**
	 * Creates a new instance of <code>ShoppingListUpdateResult</code>
	 */
	public ShoppingListUpdateResult() {
		super();
		// The list ID stays null until the server value is stored with setListId.
		listId = null;
		// -1 means no modification time has been provided; setTimeLastModified replaces it and
		// does not check the value.
		timeLastModified = -1L;
	}

	// <editor-fold defaultstate="collapsed" desc="Property Getters/Setters">

	public String getListId() {
		return listId;
	}

	public void setListId(String listId) {
		this.listId = listId;
	}

	public long getTimeLastModified() {
		return timeLastModified;
	}

	public void setTimeLastModified(long timeLastModified) {
		this.timeLastModified = timeLastModified;
	}// </editor-fold>
	
}
