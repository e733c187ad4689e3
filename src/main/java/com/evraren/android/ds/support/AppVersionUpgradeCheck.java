/*
 * Mutable holder for the result of a version upgrade check: whether an upgrade exists, whether it
 * is forced, and the store download URL. The upgrade check manager fills it from a server
 * response.
 */
package com.evraren.android.ds.support;

public final class AppVersionUpgradeCheck {
	private boolean upgradeAvailable = false;
	private boolean forceUpgrade = false;
	private String appStoreDownloadUrl = null;
	
	public AppVersionUpgradeCheck() {}

	public boolean isUpgradeAvailable() {
		return upgradeAvailable;
	}

	public void setUpgradeAvailable(boolean upgradeAvailable) {
		this.upgradeAvailable = upgradeAvailable;
	}

	public boolean isForceUpgrade() {
		return forceUpgrade;
	}

	public void setForceUpgrade(boolean forceUpgrade) {
		this.forceUpgrade = forceUpgrade;
	}

	public String getAppStoreDownloadUrl() {
		return appStoreDownloadUrl;
	}

	public void setAppStoreDownloadUrl(String appStoreDownloadUrl) {
		this.appStoreDownloadUrl = appStoreDownloadUrl;
	}
	
}
