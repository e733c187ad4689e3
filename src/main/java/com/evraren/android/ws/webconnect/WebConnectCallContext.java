/*
 * Carries state between successive WebConnect exchanges. The callback code and action tag are
 * copied into each outgoing request, and a pending store web request, if set, is run against the
 * merchant site before the first server call.
 */
package com.evraren.android.ws.webconnect;

import com.quarorio.mobile.webconnect.protocol.common.StoreWebActionTag;
import com.quarorio.mobile.webconnect.protocol.common.StoreWebRequest;

/**
 * This class represents the contextual data used to support the web call.
 * 
 *
 */
public final class WebConnectCallContext {
	/**
	 * Overwritten with the server's callback code when a response reports Finish.
	 */
	private String callbackCode = null;
	
	private StoreWebActionTag storeWebActionTag = null;
	
	private StoreWebRequest storeWebRequest = null;
	
	public String getCallbackCode() {
		return callbackCode;
	}

	public void setCallbackCode(String callbackCode) {
		this.callbackCode = callbackCode;
	}

	public StoreWebActionTag getStoreWebActionTag() {
		return storeWebActionTag;
	}

	public void setStoreWebActionTag(StoreWebActionTag storeWebActionTag) {
		this.storeWebActionTag = storeWebActionTag;
	}
	
	public StoreWebRequest getStoreWebRequest() {
		return storeWebRequest;
	}
	
	public void setStoreWebRequest(StoreWebRequest storeWebRequest) {
		this.storeWebRequest = storeWebRequest;
	}
}
