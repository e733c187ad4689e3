/*
 * Reports the outcome of an incremental list update: the list and item ids, the timestamps before
 * and of the change, and a success flag. It accepts no child elements, so all of its data sits in
 * these plain fields.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.change;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

public final class DiffUpdateShoppingListResponse extends AbstractXMLObjectSAX {

	private String listId = null;
	private String itemId = null;
	/**
	 * Both timestamps are held as strings, with no parsing or format checks here.
	 */
	private String timestampOfChange = null;
	private String timestampBeforeChange = null;
	/**
	 * Defaults to false, so a response whose flag is never set reads as unsuccessful.
	 */
	private boolean updateSuccessful = false;

	public DiffUpdateShoppingListResponse() {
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

	@Override
	protected boolean isChildObject(String elementName) {
		return false;
	}
	
	@Override
	protected AbstractXMLObjectSAX createChildObject(String elementName) {
		return null;
	}
}
