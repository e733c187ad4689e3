/*
 * Keeps small app preferences as static accessors over the inherited SimpleStorage key/value
 * store: two tip-dismissal flags, an app-use counter, the use counts at which the next rating and
 * sharing prompts are due, and the last store-search coordinates. Every getter passes a default
 * (false, 0 or the caller's coordinate) to the inherited getter for a key that was never written,
 * and every setter goes through putObject.
 */
package com.evraren.grocerypal.android.util;

import com.evraren.android.util.SimpleStorage;
import com.evraren.grocerypal.android.ui.GroceryPalConstants;

public class GroceryPalSimpleStorage extends SimpleStorage implements
		GroceryPalConstants {

	/**
	 * These key strings are what is persisted, so renaming a value orphans data already saved
	 * under the old key.
	 */
	private static String DONTSHOW_TIPSOFUSINGSTORELIST = "DontShowTipsOfUsingStoreList";
	private static String DONTSHOW_TIPSOFFINDINGSTORES = "DontShowTipsOfFindingStores";
	private static String APP_USED_TIMES = "AppUsedTimes";
	private static String NEXT_RATEING_ALERT_TIMES = "NextRatingAlertTimes";
	private static String NEXT_SHARING_ALERT_TIMES = "NextSharingAlertTimes";
	private static String SEARCHSTORES_LATITUDE = "SearchStoresLatitude";
	private static String SEARCHSTORES_LONGITUDE = "SearchStoresLongitude";

	/**
	 * Tip flags only ever move to true; nothing in this class clears them, so a dismissed tip
	 * stays hidden.
	 */
	public static void setDontShowTipsOfUsingStoreList() {
		putObject(DONTSHOW_TIPSOFUSINGSTORELIST, true);
	}

	public static boolean getDontShowTipsOfUsingStoreList() {
		return getBoolean(DONTSHOW_TIPSOFUSINGSTORELIST, false);
	}

	public static void setDontShowTipsOfFindingStores() {
		putObject(DONTSHOW_TIPSOFFINDINGSTORES, true);
	}

	public static boolean getDontShowTipsOfFindingStores() {
		return getBoolean(DONTSHOW_TIPSOFFINDINGSTORES, false);
	}

	/**
	 * Read-then-write increment; a fresh install reads the default 0 and stores 1.
	 */
	public static void increaseAppUsedTimes() {
		putObject(APP_USED_TIMES, getAppUsedTimes() + 1);
	}

	public static int getAppUsedTimes() {
		return getInt(APP_USED_TIMES, 0);
	}

	/**
	 * Holds the use count at which the rating prompt is next due, set by the caller and compared
	 * by it against getAppUsedTimes.
	 */
	public static void setNextRatingAlertTimes(int times) {
		putObject(NEXT_RATEING_ALERT_TIMES, times);
	}

	public static int getNextRatingAlertTimes() {
		return getInt(NEXT_RATEING_ALERT_TIMES, 0);
	}

	public static void setNextSharingAlertTimes(int times) {
		putObject(NEXT_SHARING_ALERT_TIMES, times);
	}

	public static int getNextSharingAlertTimes() {
		return getInt(NEXT_SHARING_ALERT_TIMES, 0);
	}

	public static void setLatitude(Float latitude) {
		putObject(SEARCHSTORES_LATITUDE, latitude);
	}

	/**
	 * Stored as a boxed Float by setLatitude, while the default is a primitive the caller
	 * supplies.
	 */
	public static Float getLatitude(float defaultLatidue) {
		return getFloat(SEARCHSTORES_LATITUDE, defaultLatidue);
	}

	public static void setLongitude(Float longitude) {
		putObject(SEARCHSTORES_LONGITUDE, longitude);
	}

	public static Float getLongitude(float defaultLongitude) {
		return getFloat(SEARCHSTORES_LONGITUDE, defaultLongitude);
	}
}
