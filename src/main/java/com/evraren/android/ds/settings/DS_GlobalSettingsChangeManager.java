/*
 * Writes global settings through the database settings manager. It also fills in the mobile device
 * id once: if the stored id is empty, it fetches one from the system, saves it, and pushes it into
 * the settings query singleton's cached copy so later reads see it. Both collaborators are fetched
 * once, in the private constructor of this lazily created singleton.
 */
package com.evraren.android.ds.settings;

import com.quarorio.utility.text.StringHelper;
import com.evraren.android.db.DB_GlobalSettingsManager;
import com.evraren.android.db.po.GlobalSettingsPO;
import com.evraren.android.system.SystemServicesManager;
import com.evraren.android.ws.WS_AccountManager;

public final class DS_GlobalSettingsChangeManager {	
	private static DS_GlobalSettingsChangeManager inst = null;

	private DB_GlobalSettingsManager dbMgr = null;
	@SuppressWarnings("unused")
	private WS_AccountManager wsMgr = null;
	
	// ------------------------------- public api -------------------------------
	
	public void updateSettings(GlobalSettingsPO newSettings) {
		this.dbMgr.updateSettings(newSettings);
	}
	
	public void storeUniqueDeviceIdIfNeeded() {

		GlobalSettingsPO settings = this.dbMgr.getSettings();
		
		// Once a non-empty id is stored, this branch is skipped, so repeated calls keep the first
		// id.
		if (StringHelper.isEmpty(settings.getMobileDeviceId())) {
						
			String deviceId = SystemServicesManager.getMobileDeviceId();

			
			settings.setMobileDeviceId(deviceId);
			
			this.dbMgr.updateSettings(settings);
					
			// update query manager, so if query for settings later, its updated.
			DS_GlobalSettingsQueryManager.getInstance().settingMobileDeviceId(deviceId);
		}
	}
	
	// ------------------------------- construction -------------------------------

	private DS_GlobalSettingsChangeManager() {
		this.dbMgr = DB_GlobalSettingsManager.getInstance();
		this.wsMgr = WS_AccountManager.getInstance();
	}
	
	public static synchronized DS_GlobalSettingsChangeManager getInstance() {
		if (inst == null)
			inst = new DS_GlobalSettingsChangeManager();
		
		return inst;
	}
}
