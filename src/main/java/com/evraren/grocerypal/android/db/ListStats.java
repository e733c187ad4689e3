/*
 * Holds per-list statistics: list id, view type, item count and total.
 */
package com.evraren.grocerypal.android.db;

public final class ListStats {
	private int listId = -1;
	private String viewType = null;
	
	private int itemCnt = 0;
	private float total = 0.0F;
}
