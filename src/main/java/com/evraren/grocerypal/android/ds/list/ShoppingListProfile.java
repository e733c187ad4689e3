/*
 * Groups a list's name, server id, sharedFrom and last-modified time.
 */
package com.evraren.grocerypal.android.ds.list;

public final class ShoppingListProfile {
	private String name = null;
	private String serverId = null;
	private String sharedFrom = null;
	private long timeLastModified = -1L;	
	
}
