/*
 * Mutable record of app-wide settings: database schema version, device id, launch count, last
 * server message hash and the current user account id, each read and written through plain
 * accessors.
 */
package com.evraren.android.db.po;

public final class GlobalSettingsPO implements PersistentObject {
	/**
	 * Holds UNKNOWN_PERSISTENT_OBJECT_ID until an id is assigned through setId.
	 */
	private int id = UNKNOWN_PERSISTENT_OBJECT_ID;

	private int dbSchemaVersion = 1;
	private String mobileDeviceId = null;
	private int launchCnt = 0;
	private String lastServerMsgMD5 = null;
	/**
	 * Starts as UNKNOWN_PERSISTENT_OBJECT_ID until a caller stores an account's id here.
	 */
	private int currentUserAccountId = UNKNOWN_PERSISTENT_OBJECT_ID;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getDbSchemaVersion() {
		return dbSchemaVersion;
	}

	public void setDbSchemaVersion(int dbSchemaVersion) {
		this.dbSchemaVersion = dbSchemaVersion;
	}

	public String getMobileDeviceId() {
		return mobileDeviceId;
	}

	public void setMobileDeviceId(String mobileDeviceId) {
		this.mobileDeviceId = mobileDeviceId;
	}

	public int getLaunchCnt() {
		return launchCnt;
	}

	public void setLaunchCnt(int launchCnt) {
		this.launchCnt = launchCnt;
	}

	public String getLastServerMsgMD5() {
		return lastServerMsgMD5;
	}

	public void setLastServerMsgMD5(String lastServerMsgMD5) {
		this.lastServerMsgMD5 = lastServerMsgMD5;
	}

	public int getCurrentUserAccountId() {
		return currentUserAccountId;
	}

	public void setCurrentUserAccountId(int currentUserAccountId) {
		this.currentUserAccountId = currentUserAccountId;
	}
}
