package com.evraren.android.ws;

/**
 * Who a request is sent for: the current account's login, password and zip code, and this
 * device's id. Built by DS_UserAccountQueryManager.getUserContext.
 */
public final class UserContext {
	private String login = null;
	private String password = null;
	private String mobileDeviceId = null;
	private String zipCode = null;

	public String getLogin() {
		return login;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getMobileDeviceId() {
		return mobileDeviceId;
	}

	public void setMobileDeviceId(String mobileDeviceId) {
		this.mobileDeviceId = mobileDeviceId;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
}
