/*
 * Reads and writes the application-wide settings row in tb_global_settings. getSettings maps the
 * first row, if any, to a GlobalSettingsPO, and updateSettings inserts a new row when the object's
 * id is -1 or updates the row with that id otherwise, through the base class's
 * updateObjectCreateIfNeeded. The single instance comes from getInstance.
 */
package com.evraren.android.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evraren.android.db.po.GlobalSettingsPO;
import com.evraren.android.db.po.PersistentObject;

public final class DB_GlobalSettingsManager extends DB_AbstractManager {
	
	private static DB_GlobalSettingsManager inst = null;
	
	/**
	 * The five column names here and in the update SQL follow the same order that
	 * _loadSettingsToStmtForUpdate binds them in.
	 */
	private static final String SETTINGS_INSERT_SQL = "insert into tb_global_settings (db_schema_version, mobile_device_id, launch_count, last_server_msg_md5, current_user_account_id) values (?,?,?,?,?)";
	private static final String SETTINGS_UPDATE_SQL = "update tb_global_settings set db_schema_version=?, mobile_device_id=?, launch_count=?, last_server_msg_md5=?, current_user_account_id=? where id=?";
	
	
	/**
	 * Only the first row is read; returns null when the table is empty, with the cursor and core
	 * closed on both paths.
	 */
	public GlobalSettingsPO getSettings() {
		synchronized (getDBLock()) {
			DBServiceCore dbsCore = DBServiceCore.getInstance();
			dbsCore.open();
	        Cursor c = dbsCore.rawQuery("select * from tb_global_settings", new String[0] );
	        GlobalSettingsPO settings = null;
	        if( !c.moveToFirst() ) { 
	        	c.close();
	        	dbsCore.close();
	        	return settings;
	        }
	        settings = new GlobalSettingsPO();
	        settings.setId( sqlGetInt(c, "id") );
	        settings.setDbSchemaVersion( sqlGetInt(c, "db_schema_version") );
	        settings.setMobileDeviceId( sqlGetString(c, "mobile_device_id") );
	        settings.setLaunchCnt( sqlGetInt(c, "launch_count") );
	        settings.setLastServerMsgMD5( sqlGetString(c, "last_server_msg_md5") );
	        settings.setCurrentUserAccountId( sqlGetInt(c, "current_user_account_id") );
	        c.close();
	        dbsCore.close();
	        return settings;
		}
	}
	
	
	/**
	 * Holds both this manager's monitor and the shared database lock while writing.
	 */
	public synchronized void updateSettings( final GlobalSettingsPO settings ) {
		synchronized (getDBLock()) {
			_updateSettingsCreateIfNotExist( settings );
		}
	}
	
	
	// Inner Methods.
	
	private GlobalSettingsPO _updateSettingsCreateIfNotExist( final GlobalSettingsPO settings ) {
		ObjectStmtBindingAdapter adapter = new ObjectStmtBindingAdapter() {
			@Override
			protected void loadObjectToStmtForUpdate( final PersistentObject po, final SQLiteStatement stmt, final boolean insert ) {
				_loadSettingsToStmtForUpdate( (GlobalSettingsPO)po, stmt, insert );
			}
		};
		// The adapter lets the generic create-or-update path bind settings-specific columns; the
		// returned object is null if an insert failed.
		return updateObjectCreateIfNeeded( settings, SETTINGS_INSERT_SQL, SETTINGS_UPDATE_SQL, adapter );
	}
	
	
	private void _loadSettingsToStmtForUpdate( final GlobalSettingsPO settings, final SQLiteStatement stmt, final boolean insert ) {
		
		int index = 1;
		
		sqlBindInt( stmt, index++, settings.getDbSchemaVersion() );
		sqlBindString( stmt, index++, settings.getMobileDeviceId() );
		sqlBindInt( stmt, index++, settings.getLaunchCnt() );
		sqlBindString( stmt, index++, settings.getLastServerMsgMD5() );
		sqlBindInt( stmt, index++, settings.getCurrentUserAccountId() );
		
		// The update SQL has a sixth placeholder for the row id in its where clause, which the
		// insert SQL lacks.
		if( !insert ) {
			sqlBindInt( stmt, index++, settings.getId() );
		}
	}

	
	// Singleton Instance
	
	public static synchronized DB_GlobalSettingsManager getInstance() {
		// Lazily created under the class lock, so concurrent first calls still produce one
		// instance.
		if( inst == null ) {
			inst = new DB_GlobalSettingsManager();
		}
		return inst;
	}
	
	private DB_GlobalSettingsManager() {}
	
}
