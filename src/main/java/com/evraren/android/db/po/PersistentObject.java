package com.evraren.android.db.po;

/**
 * PersistentObject interface.
 */
public interface PersistentObject {
	/**
	 * Sentinel id for an object that has no stored id yet.
	 */
	public static final int UNKNOWN_PERSISTENT_OBJECT_ID = -1; 

	/**
	 * Returns the persistent ID object.
	 * 
	 * @return
	 * persistent ID object. 
	 */
	public int getId();
	
	/*
	 * Sets the persistent ID object.
	 */
	public void setId(int id);
}
