/*
 * Fetches the current service announcement from the default server. It returns the announcement
 * only if its message digest differs from the last digest stored in global settings. A failed call
 * or a matching digest gives null. A returned announcement carries the response's title, message,
 * bullet points and URL. The server address comes from the overridden hook, and the instance is a
 * lazily created singleton.
 */
package com.evraren.android.ds.support;

import com.quarorio.mobile.protocol.support.GetServiceAnnouncementRequest;
import com.quarorio.mobile.protocol.support.GetServiceAnnouncementResponse;
import com.evraren.android.db.po.GlobalSettingsPO;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ds.account.DS_UserAccountQueryManager;
import com.evraren.android.ds.settings.DS_GlobalSettingsQueryManager;
import com.evraren.android.system.SystemServicesManager;
import com.evraren.android.ws.UserContext;
import com.evraren.android.ws.WebServiceCore;

public final class DS_ServerPushMessageManager extends WebServiceCore {
	private static DS_ServerPushMessageManager inst = null;
	
	// public apis
	
	public ServerAnnouncement checkServerMsg() {
		
		GetServiceAnnouncementRequest request = new GetServiceAnnouncementRequest();
		ServiceStatus status = new ServiceStatus();
		UserContext uc = DS_UserAccountQueryManager.getInstance().getUserContext();
		
		GetServiceAnnouncementResponse response = (GetServiceAnnouncementResponse) sendAndReceiveMessage(request, uc, status);
		
		ServerAnnouncement retValue = null;
		
		// if no error. 
		if (status.isSuccessful()) {
			
			GlobalSettingsPO settings = DS_GlobalSettingsQueryManager.getInstance().getSettings();
			
			// The stored digest is the receiver of equals, so it must be non-null here. A response
			// digest that is null never equals it and produces an announcement.
			if (!settings.getLastServerMsgMD5().equals(response.getMsgMD5())) {
				retValue = new ServerAnnouncement();
				retValue.setTitle(response.getTitle());
				retValue.setMessage(response.getMessage());
				// The bullet points are appended to the list the new announcement already holds,
				// not assigned.
				retValue.getBulletPoints().addAll(response.getBulletpoints());
				retValue.setUrl(response.getUrl());
			}
		}
		
		return retValue;
	}
	
	@Override
	protected String getServerIP() {
		return SystemServicesManager.getDefaultServerIP();
	}
	
	private DS_ServerPushMessageManager() {}
	
	public static synchronized DS_ServerPushMessageManager getInstance() {
		if (inst == null) {
			inst = new DS_ServerPushMessageManager();
		}
		return inst;
	}
}
