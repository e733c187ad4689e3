package com.evraren.android.db;

import android.database.sqlite.SQLiteStatement;

import com.evraren.android.db.po.PersistentObject;

/**
 * 	Purpose:  implementation of the adapter pattern to allow easy object writing to SQLite statement
 */
public class ObjectStmtBindingAdapter {
	/**
	 * Subclasses must override and bind every placeholder; when insert is false, both managers
	 * bind the id after all fields.
	 */
	protected <T extends PersistentObject> void loadObjectToStmtForUpdate(PersistentObject object, 
							SQLiteStatement stmt, 
							boolean insert)
	{
		throw new RuntimeException ("Function loadObjectToStmtForUpdate(Object, stmt, insert) in ObjectStmtBindingAdapter must be overridden by subclasses!");
	}
}
