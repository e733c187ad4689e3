/*
 * Holds the id and operation string of one change-log row, and sorts operation strings into groups
 * with static exact-match checks. The id starts at -1 and the op at null until they are set.
 */
package com.evraren.grocerypal.android.db.po.changelog;

import com.evraren.android.db.po.PersistentObject;
import com.evraren.grocerypal.android.constants.DataServiceConstants;

public class AbstractChangeLogPO implements PersistentObject, DataServiceConstants {

	private int id = -1;
	private String op = null;
	
	@Override
	public int getId() {
		return id;
	}
	
	@Override
	public void setId(int id) {
		this.id = id;
	}

	public String getOp() {
		return op;
	}

	public void setOp(String op) {
		this.op = op;
	}
	
	/**
	 * Each check calls equals on the op argument, so op must not be null. Matching is exact and
	 * case-sensitive.
	 */
	public static boolean isCreateNewList(String op) {
		return op.equals("ListCreateNew");
	}
	
	public static boolean isPurchaseItemChange(String op) {
		return op.equals("ListChangeItemAdd") ||
				op.equals("ListChangeItemRemove") ||
				op.equals("ListChangeItemChange") ||
				op.equals("ListChangeItemMove");
	}
	
	public static boolean isStoreForListChange(String op) {
		return op.equals("ListChangeStoreAdd") ||
				op.equals("ListChangeStoreRemove") ||
				op.equals("ListChangeAllStoresRemove");
	}
	
	/**
	 * True for item, store-for-list and aisle-order changes on a list. ListCreateNew and
	 * StoreAisleOrderChange are not included.
	 */
	public static boolean isShoppingListChange(String op) {
		return isPurchaseItemChange(op) || isStoreForListChange(op) || isListSubcategoryOrderChange(op);
	}
	
	public static boolean isListSubcategoryOrderChange(String op) {
		return op.equals("ListChangeAisleOrderChange");
	}
	
	public static boolean isStoreSubcategoryOrderChange(String op) {
		return op.equals("StoreAisleOrderChange");
	}
	
	/**
	 * Matches both the change and the remove forms of a user-defined store op.
	 */
	public static boolean isUserDefinedStoreChange(String op) {
		return op.equals("UserDefinedStoreChange") || op.equals("UserDefinedStoreRemove");
	}
}
