/*
 * Kinds of recent selection, each tied to an int code that createFromValue maps back to its
 * constant by linear search.
 */
package com.evraren.android.db.po;

public enum RecentSelectionType {
	RecentSeletionTypeUndefined(-1), RecentSeletionTypeShoppingList(0), RecentSeletionTypeStoreList(
			1);

	private int value = -1;

	private RecentSelectionType(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}

	/**
	 * Returns null when no constant has the code; for example, 5 gives null.
	 */
	public static RecentSelectionType createFromValue(
			int valueIn) {
		RecentSelectionType[] types = values();
		RecentSelectionType result = null;
		for (RecentSelectionType type : types) {
			if (type.value == valueIn) {
				result = type;
				break;
			}
		}
		return result;
	}
}
