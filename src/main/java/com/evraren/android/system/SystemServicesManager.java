/*
 * Static access to device facts and server endpoints. The advertising id comes from Google Play
 * services. The device id and OS version come from helper utilities, and both ids are read through
 * the registered application context. Every service URL is built from a host plus a path, and all
 * of them go through the one helper that applies a system property override, so every service
 * moves to the same host together.
 */
package com.evraren.android.system;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.evraren.android.apps.AppContextRegistry;
import com.evraren.android.util.AndroidUtils;

import java.io.IOException;

public final class SystemServicesManager {

	public static final String APP_VERSION_PRO = "Pro";
	public static final String APP_VERSION_REGULAR = "Regular";
		
	public static String getAdvertisingId() {
		String retValue = null;
		
		Context context = AppContextRegistry.getInstance().getRegisteredContext().getAppContext();
		
		AdvertisingIdClient.Info adInfo = null;
		
		// Any of the four caught failures leaves adInfo null, so the method returns null instead
		// of throwing. Play services throws IllegalStateException when this is called on the main
		// thread.
		try {
			adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
		} catch (IllegalStateException e) {
		} catch (GooglePlayServicesRepairableException e) {
		} catch (IOException e) {
		} catch (GooglePlayServicesNotAvailableException e) {
		}
		
		if (adInfo != null)
			retValue = adInfo.getId();
		
		return retValue;
	}
	
	public static String getMobileDeviceId() {
		String retValue = AndroidUtils.getDeviceID(AppContextRegistry.getInstance().getRegisteredContext().getAppContext());
		
		return retValue;
	}
	
	public static String getDevice() {
		return "Android";
	}
	
	public static String getOS() {
		return AndroidUtils.getSystemVersion();
	}
	
	public static String getDefaultServerIP() {
		// With the property unset, this is the mobile host followed by /mobile.do. With the
		// property set to host H, it becomes H/mobile.do.
		return serverUrl("https://mobile.shoplist.example", "/mobile.do");
	}
	
	public static String getAdConnectServerIP() {
		// The ad, coupon and shop services share one host and differ only in path, so an override
		// sends all three to the same server under different paths.
		return serverUrl("https://webconnect.shoplist.example", "/adconnect/mobile.do");
	}
	
	public static String getCouponConnectServerIP() {
		return serverUrl("https://webconnect.shoplist.example", "/couponconnect/mobile.do");
	}
	
	public static String getShopConnectServerIP() {
		return serverUrl("https://webconnect.shoplist.example", "/shopconnect/mobile.do");
	}

	/**
	 * The system property "grocerypal.server" (e.g. http://127.0.0.1:8089) points every service
	 * at one server on this machine; without it the named hosts are used.
	 */
	private static String serverUrl(String defaultHost, String path) {
		// The property replaces only the host, and the path is appended as is, so a property
		// ending in a slash gives a doubled slash before the path.
		return System.getProperty("grocerypal.server", defaultHost) + path;
	}
}
