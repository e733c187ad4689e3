/*
 * Serves global settings read from the database settings manager and caches the mobile device id.
 * The id is loaded once, when the singleton is first built. After that, only the package-private
 * setter changes it, and the settings change manager in this package calls that setter after
 * saving a new id.
 */
package com.evraren.android.ds.settings;

import com.evraren.android.db.DB_GlobalSettingsManager;
import com.evraren.android.db.po.GlobalSettingsPO;

public final class DS_GlobalSettingsQueryManager {  
	
	private static DS_GlobalSettingsQueryManager inst = null;
	
	private String mobileDeviceId = null;

	private DB_GlobalSettingsManager dbMgr = null;
	
	// ----------------------- query ----------------------------------
	
	public String getMobileDeviceId() {
		return this.mobileDeviceId;
	}
	
	void settingMobileDeviceId(String deviceId) {
		this.mobileDeviceId = deviceId;
	}
	
	public GlobalSettingsPO getSettings() {

		// Unlike the device id, this reads the database on every call.
		return this.dbMgr.getSettings();
	}
	
	// ----------------------- construction ----------------------------------

	private DS_GlobalSettingsQueryManager() {
		
		this.dbMgr = DB_GlobalSettingsManager.getInstance();
		
		GlobalSettingsPO settings = this.dbMgr.getSettings();
		
		this.mobileDeviceId = settings.getMobileDeviceId();
	}
	
	public static synchronized DS_GlobalSettingsQueryManager getInstance() {
		if (inst == null)
			inst = new DS_GlobalSettingsQueryManager();
		
		return inst;
	}
}
