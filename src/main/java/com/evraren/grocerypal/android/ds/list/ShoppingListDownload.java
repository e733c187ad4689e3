/*
 * Carries a downloaded shopping list's server id, last-modified time and purchase items. The time
 * is -1 until it is set, and items start as an empty list.
 */
package com.evraren.grocerypal.android.ds.list;

import com.evraren.grocerypal.android.db.po.PurchaseItemPO;

import java.util.ArrayList;
import java.util.List;

// *****************************************************************************
// **************************Domain Specific Classes****************************
// *****************************************************************************
public final class ShoppingListDownload {
	private String name = null;
	private String serverId = null;
	/**
	 * -1 stands for a time that has not been set.
	 */
	private long timeLastModified = -1l;
	/**
	 * Starts empty, so getItems returns a list rather than null unless setItems is given null.
	 */
	private List<PurchaseItemPO> items = new ArrayList<PurchaseItemPO>();	
	
	//Getters and setters.
	public String getServerId() {
		return serverId;
	}
	
	public void setServerId(String serverId){
		this.serverId = serverId;
	}
	
	public long getTimeLastModified() {
		return timeLastModified;
	}
	
	public void setTimeLastModified(long timeLastModified) {
		this.timeLastModified = timeLastModified;
	}
	
	public List<PurchaseItemPO> getItems() {
		return items;
	}
	
	public void setItems(List<PurchaseItemPO> items) {
		// Keeps the given list itself, replacing the initial empty list.
		this.items = items;
	}
}
