/*
 * Holds compile-time app settings as static finals: debug and image flags, ad settings, the three
 * store keys and the current store. It also keeps two maps from store key to download URL. The
 * static blocks run in textual order, so the keys exist before the maps use them.
 */
package com.evraren.grocerypal.android;

import java.util.HashMap;

public class GroceryPalSetting {
	// application settings
	public static final boolean DEBUG;
	public static final boolean USE_HDIMAGE;
	
	// ad settings
	public static final boolean SUPPORT_ADS;
	public static final String AD_UNIT_ID;
	
	// store settings
	public static final String CURRENT_APPSTORE;
	
	// Application store types
	public static final String APPSTORE_GOOGLEPLAY;
	public static final String APPSTORE_AMAZON;
	public static final String APPSTORE_GETJAR;
	
	static {
		// App Settings
		DEBUG = false;	
		USE_HDIMAGE = false;
		
		// Ads settings
		SUPPORT_ADS = true;
		AD_UNIT_ID  = "YOUR_AD_UNIT_ID";
		
		// Application store settings
		APPSTORE_GOOGLEPLAY = "AndroidMarket";
		APPSTORE_AMAZON     = "AmazonAppStore";
		APPSTORE_GETJAR     = "GetJar";
		
		// Picks one of the three store keys; GroceryPalAppContext.getAppStoreName returns this
		// value.
		CURRENT_APPSTORE = APPSTORE_GOOGLEPLAY;
	}
	
	/**
	 * Keyed by the store key constants assigned in the first static block above.
	 */
	static HashMap<String, String> defaultAppStoreDownloadUrls = new HashMap<String, String>();
	
	static {
		defaultAppStoreDownloadUrls.put(APPSTORE_GOOGLEPLAY, "market://details?id=com.evraren.grocerypal.android");
		defaultAppStoreDownloadUrls.put(APPSTORE_AMAZON, "http://www.amazon.com/gp/mas/dl/android?p=.evraren.grocerypal.android");
		defaultAppStoreDownloadUrls.put(APPSTORE_GETJAR, "market://details?id=.evraren.grocerypal.android");
	}
	
	public static String getDefaultAppStoreDownloadUrl() {
		// Always looks up the APPSTORE_GOOGLEPLAY entry; GroceryPalAppContext uses the result as
		// its initial download URL.
		return defaultAppStoreDownloadUrls.get(APPSTORE_GOOGLEPLAY);
	}
	
	static HashMap<String, String> weeklyDownloadUrls = new HashMap<String, String>();
	
	static {
		weeklyDownloadUrls.put(APPSTORE_GOOGLEPLAY, "market://details?id=com.evraren.weeklyapp");
		weeklyDownloadUrls.put(APPSTORE_AMAZON, "http://www.amazon.com/gp/mas/dl/android?p=com.evraren.weeklyapp");
		weeklyDownloadUrls.put(APPSTORE_GETJAR, "market://details?id=com.evraren.weeklyapp");
	}
	
	public static String getWeeklyDownloadUrl() {
		// Like the default lookup, this reads the APPSTORE_GOOGLEPLAY entry only.
		return weeklyDownloadUrls.get(APPSTORE_GOOGLEPLAY);
	}
}
