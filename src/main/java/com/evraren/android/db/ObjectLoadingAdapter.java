package com.evraren.android.db;

import android.database.Cursor;

import com.evraren.android.db.po.PersistentObject;

/**
 * 	Purpose:  implementation of the adapter pattern to allow easy object loading from db Cursor
 */
public class ObjectLoadingAdapter
{
	/**
	 * Subclasses must override; the base version throws, so a missing override fails on the first
	 * call.
	 */
	protected<T extends PersistentObject> T loadObjectFromCursor(Cursor cur)
	{
		throw new RuntimeException ("Function loadObjectFromCursor(Cursor cur) in ObjectLoadingAdapter must be overridden by subclasses!");
	}
}
