package com.evraren.android.db.po;

/**
 * RecentSelectionPO class.
 * Most recent store/shopping lists selected by user.
 */
public final class RecentSelectionPO implements PersistentObject {
	/**
	 * Stays at the sentinel -1 until an id is assigned.
	 */
	private int id = PersistentObject.UNKNOWN_PERSISTENT_OBJECT_ID;

	/**
	 * -1 until set; refers to a shopping list or a store list, depending on selectionType.
	 */
	private int selectionId = -1;
	/**
	 * Null until set, which is not the same as RecentSeletionTypeUndefined.
	 */
	private RecentSelectionType selectionType = null;
	/**
	 * -1 until set; the account this selection belongs to.
	 */
	private int userAccountId = -1;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Returns the selectionId object.
	 * 
	 * @return int
	 */
	public int getSelectionId() {
		return selectionId;
	}

	/**
	 * Sets the selectionId object.
	 * 
	 * @param selectionId
	 */
	public void setSelectionId(int selectionId) {
		this.selectionId = selectionId;
	}

	/**
	 * Returns the selectionType object.
	 * 
	 * @return RecentSelectionType
	 */
	public RecentSelectionType getSelectionType() {
		return selectionType;
	}

	/**
	 * Sets the selectionType object.
	 * 
	 * @param selectionType
	 */
	public void setSelectionType(RecentSelectionType selectionType) {
		this.selectionType = selectionType;
	}

	/**
	 * Returns the userAccountId object.
	 * 
	 * @return int
	 */
	public int getUserAccountId() {
		return userAccountId;
	}

	/**
	 * Sets the userAccountId object.
	 * 
	 * @param userAccountId
	 */
	public void setUserAccountId(int userAccountId) {
		this.userAccountId = userAccountId;
	}
	
	public void test() {
		System.out.printf("value=%d", this.selectionType.getValue());
		RecentSelectionType.createFromValue(5);
	}
}
