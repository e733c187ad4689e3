/*
 * Wraps Flurry sessions and event logging behind a lazily created singleton. onStart opens the
 * Flurry session and sets the user id to the mobile device id, and onStop ends the session. Each
 * event call builds a fresh parameter map from the caller's values plus account and device fields,
 * passes it to the diagnostic hooks, and then hands it to FlurryAgent.
 */
package com.evraren.android.analytics;

import android.content.Context;

import com.flurry.android.FlurryAgent;
import com.quarorio.utility.text.StringHelper;
import com.evraren.android.db.po.UserAccountPO;
import com.evraren.android.ds.account.DS_UserAccountQueryManager;
import com.evraren.android.system.SystemServicesManager;
import com.evraren.android.util.StringUtils;

import java.util.HashMap;

public final class AnalyticsManager {

	public static final String EVP_ZipCode             = "ZipCode";
	public static final String EVP_ExternalIdForPartners = "ExtIDFP";
	
	private static final boolean ENABLE_ANALYTICS_DIAGNOSTIC_PRINT = false;
	
	private static AnalyticsManager inst = null;
	
	
	/**
	 * Synchronized so that concurrent first calls still create only one instance.
	 */
	public static synchronized AnalyticsManager getInstance() {
		if ( inst == null ) {
			inst = new AnalyticsManager();
		}
		return inst;
	}
	
	private AnalyticsManager() {
	}    
	
	public void onStart(final Context c, final String flurryAppKey) {        	   
		FlurryAgent.onStartSession(c, flurryAppKey);
		final String mobileDeviceId = SystemServicesManager.getMobileDeviceId();
		FlurryAgent.setUserId(mobileDeviceId);
	}
	
	public void onStop(Context c, final String flurryAppKey) {
		FlurryAgent.onEndSession(c);
	}
	
	/**
	 * The caller's map is never modified, and a null map is accepted, so the event carries only
	 * the added fields.
	 */
	public void logEvent(final String event, HashMap<String, String> params) {
		final HashMap<String, String> parmasToUse = _preprocEventParameters(params);
		_printDiagnostics(event, parmasToUse, false /*isTimed*/);
		FlurryAgent.logEvent(event, parmasToUse);
	}
	
	public void logTimedEvent(final String event, HashMap<String, String> params) {
		final HashMap<String, String> parmasToUse = _preprocEventParameters(params);
		_printDiagnostics(event, parmasToUse, true /*isTimed*/);
		FlurryAgent.logEvent(event, parmasToUse, true /*timed*/);
	}
	
	/**
	 * Pairs with logTimedEvent by event name, and its parameters get the same preprocessing.
	 */
	public void endTimedEvent(final String event, HashMap<String, String> params) {
		final HashMap<String, String> parmasToUse = _preprocEventParameters(params);
		_printDiagnosticsEndedEvent(event, parmasToUse);
		FlurryAgent.endTimedEvent(event, parmasToUse);
	}
			
	/**
	 * For input {a:"1", b:""} and a current account, the result is {a:"1", ZipCode:<zip>,
	 * ExtIDFP:<id>}, because empty caller values are dropped.
	 */
	private HashMap<String, String> _preprocEventParameters (HashMap<String, String> paramsIn) {                
		HashMap<String, String> params = new HashMap<String, String>();
		if (paramsIn != null) {
			for (String name: paramsIn.keySet()) {
				final String value = paramsIn.get(name);
				if (StringHelper.isNotEmpty(value)) {
					params.put(name, value);
				}
			}
		}
			
		final UserAccountPO account = DS_UserAccountQueryManager.getInstance().getCurrentUserAccount();
		final String advistisingId = SystemServicesManager.getAdvertisingId();
		final String mobileDeviceId = SystemServicesManager.getMobileDeviceId();
		if (account != null) {
			// Unlike caller values, the zip code is not checked for emptiness, and it replaces any
			// caller entry under the same key.
			params.put(AnalyticsManager.EVP_ZipCode, account.getZipCode());
		}
		if (StringUtils.isNotEmpty(mobileDeviceId)) {
			// The advertising id is preferred whenever it is non-null, but the field is added only
			// when the device id is non-empty, so an empty device id suppresses it.
			params.put(AnalyticsManager.EVP_ExternalIdForPartners, advistisingId == null ? mobileDeviceId : advistisingId);
		}
			
		return params;
	}
	
	private void _printDiagnostics(final String event, final HashMap<String, String> params, final boolean isTimed) {
	}
	
	private void _printDiagnosticsEndedEvent(final String event, final HashMap<String, String> params) {
	}	
}
