package com.evraren.android.ws;

import com.quarorio.mobile.protocol.common.User;

/**
 * What SyncUserAccountInfo answered: a result code ("UserAuthenticated", "DeviceAuthenticated" or
 * "NewDeviceDetected") and the server's copy of the user.
 */
public final class UserAccountSyncResult {
	private String resultCode = null;
	private User user = null;

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}
}
