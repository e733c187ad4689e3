/*
 * Asks the default server whether a newer app version exists. It sends a freshly built upgrade
 * request, with the current user's context, through the inherited web service send method. That
 * method reports the outcome in a new status object. On success, the response's three fields are
 * copied into an upgrade-check result; on failure the method returns null, so callers must check
 * for null. The server address comes from the overridden hook, and the instance is a lazily
 * created singleton.
 */
package com.evraren.android.ds.support;

import com.quarorio.mobile.protocol.support.CheckVersionUpgradeRequest;
import com.quarorio.mobile.protocol.support.CheckVersionUpgradeResponse;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ds.account.DS_UserAccountQueryManager;
import com.evraren.android.system.SystemServicesManager;
import com.evraren.android.ws.UserContext;
import com.evraren.android.ws.WebServiceCore;

public final class DS_AppUpgradeCheckManager extends WebServiceCore {
	private static DS_AppUpgradeCheckManager inst = null;

	// public apis
	
	public AppVersionUpgradeCheck checkVersionUpgrade() {

		CheckVersionUpgradeRequest request = new CheckVersionUpgradeRequest();
		ServiceStatus status = new ServiceStatus();
		UserContext uc = DS_UserAccountQueryManager.getInstance().getUserContext();
		
		// The status object is filled in by this call, and the response is read only when that
		// status reports success.
		CheckVersionUpgradeResponse response = (CheckVersionUpgradeResponse)sendAndReceiveMessage(request, uc, status);
		
		AppVersionUpgradeCheck retValue = null;
		
		// on error, return null
		if (!status.isSuccessful()) {
			retValue = null;
		}
		else {
			retValue = new AppVersionUpgradeCheck();
			retValue.setUpgradeAvailable(response.isUpgradeAvailable());
			retValue.setForceUpgrade(response.isForceUpgrade());
			retValue.setAppStoreDownloadUrl(response.getAppStoreDownloadUrl());			
		}
		
		return retValue;
	}
	
	@Override
	protected String getServerIP() {
		return SystemServicesManager.getDefaultServerIP();
	}
	
	// constructions
	
	private DS_AppUpgradeCheckManager() {}

	public static synchronized DS_AppUpgradeCheckManager getInstance() {
		if (inst == null)
			inst = new DS_AppUpgradeCheckManager();
		
		return inst;
	}
}
