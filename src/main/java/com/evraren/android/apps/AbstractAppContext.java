/*
 * Declares the app-specific pieces that shared code needs: the Android context, name and version,
 * and the SQLite file name and schema version. It also covers the table creation and upgrade hooks
 * that DBServiceCore calls, a lifecycle listener and app store details.
 */
package com.evraren.android.apps;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.evraren.android.ds.DS_LifecycleEventListener;

public interface AbstractAppContext {
	
	public Context getAppContext() ;
	
	public String getAppName();
	
	public String getReleaseVersion();
	
	public String getDatabaseFileName() ;
	
	public int getDBSchemaVersion() ;
	
	public void createTables(SQLiteDatabase db) ;
	
	/**
	 * DBServiceCore calls this only when newVersion is greater than oldVersion.
	 */
	public void upgradeDBSchemas(SQLiteDatabase db, int oldVersion, int newVersion);
	
	public DS_LifecycleEventListener getLifecycleEventListener() ;	
	
	public String getAppStoreName() ;	
	
	public String getAppStoreDownloadUrl() ;
	
	public void setAppStoreDownloadUrl(String appStoreDownloadUrl) ;
}
