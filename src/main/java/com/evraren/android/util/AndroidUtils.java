/*
 * Static helpers for an activity or context: writing a value into a TextView found by id, showing
 * and hiding the soft keyboard, checking for an active network, and building identifier and
 * description strings from telephony, Wi-Fi, settings, Build fields and package info.
 */
package com.evraren.android.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public class AndroidUtils {

    public static void setTextViewValue(View parent, int id, String value){
    	TextView view = (TextView)parent.findViewById(id);
    	view.setText(value);
    }
    /**
     * Float and Integer values go through String.valueOf, so a null value shows as "null". An id
     * with no view gives a NullPointerException, and a view that is not a TextView gives a
     * ClassCastException.
     */
    public static void setTextViewValue(View parent, int id, Float value){
    	TextView view = (TextView)parent.findViewById(id);
    	view.setText(String.valueOf(value));
    }
    public static void setTextViewValue(View parent, int id, Integer value){
    	TextView view = (TextView)parent.findViewById(id);
    	view.setText(String.valueOf(value));
    }
    
    /**
     * Does nothing when no view has focus or the focused view has no window token. No hide flags
     * are passed, so a keyboard shown with SHOW_FORCED, as showIME uses, is hidden too.
     */
    public static void hideIME(Activity activity){
    	InputMethodManager im = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    	if(im != null){
    		View focus = activity.getCurrentFocus();
    		if(focus != null){
    			IBinder binder = focus.getWindowToken();
    			if(binder != null){
    				im.hideSoftInputFromWindow(binder, 0);
    			}
    		}
    	}
    }
    
    /**
     * SHOW_FORCED keeps the keyboard up until it is hidden explicitly, for example by hideIME.
     */
    public static void showIME(Activity activity, View focus){
    	InputMethodManager im = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    	if(im != null){
    		im.showSoftInput(focus, InputMethodManager.SHOW_FORCED);
    	}
    }
    
    public static boolean isNetworkAvaiable(Context context){
    	boolean ret = false;
    	// The application context is used so that the service lookup does not depend on the
    	// caller's context.
    	ConnectivityManager manager = (ConnectivityManager)context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo nwInfo = manager.getActiveNetworkInfo();
    	// isAvailable only reports that the network can be used, not that it is connected, so true
    	// does not mean a request will succeed.
    	if(nwInfo != null && nwInfo.isAvailable()){
    		ret = true;
    	}
    	return ret;
    }
        
    /**
     * Tries each source in turn and keeps the first non-empty one: the telephony device id
     * unchanged, then the subscriber id with an "IMSI-" prefix, then the Wi-Fi MAC address, then
     * ANDROID_ID. The last value has hardware, device, brand and model appended. Returns null when
     * every source is empty.
     */
    public static String getDeviceID(Context context) {
    	String id = null;
    	
    	// Read device ID
    	TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
    	if (tm != null) {
    		String imei = tm.getDeviceId();
    		if (imei != null && imei.length() > 0) {
    			id = tm.getDeviceId();
    		}
    		if (id == null) {
    			String imsi = tm.getSubscriberId();
    			if (imsi != null && imsi.length() > 0) {
    				id = "IMSI-" + imsi;
    			}
    		}
    	}
    	
    	// Read MAC Address
    	if (id == null) {
    		WifiManager wm = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
    		if (wm != null) {
    			String mac = wm.getConnectionInfo().getMacAddress();
    			if (mac != null && mac.length() > 0) {
    				// For example, "00:11:22:AA:BB:CC" becomes "001122aabbcc", which has 12
    				// characters and gives "MAC-001122aabbcc". Any other length is rejected.
    				mac = mac.toLowerCase().replaceAll(":", "");
    				if (mac.length() == 12) {
    					id = "MAC-" + mac;
    				}
    			}
    		}
    	}
    	
    	// Read ANDROID_ID
    	if (id == null) {
    		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    		if (androidId != null && androidId.length() > 0) {
    			id = "ANDROIDID-" + androidId + "-" + getHardware() + ";" + Build.DEVICE + ";" + Build.BRAND + ";" + Build.MODEL;
    		}
    	}

    	return id;
    }

    public static String getSystemVersion() {
    	return Build.VERSION.RELEASE;
    }

    public static String getAppVersion(Context context) {
    	String version = null;
    	// Any failure, such as the package not being found, is printed and leaves the version
    	// null.
    	try {
    		String packageName = context.getApplicationInfo().packageName;
    		version = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
    	} catch (Exception ex) {
    		ex.printStackTrace();
    	}
    	return version;
    }

    /**
     * Joins six fields with ";": OS release, app version, hardware, device, brand and model. A
     * null app version is appended as the text "null".
     */
    public static String getClientDetail(Context context) {
    	return new StringBuilder()
    		.append(getSystemVersion()).append(";")
    		.append(getAppVersion(context)).append(";")
    		.append(getHardware()).append(";")
    		.append(Build.DEVICE).append(";")
    		.append(Build.BRAND).append(";")
    		.append(Build.MODEL).toString();
    }

    private static String getHardware() {
    	String hardware = "Unknown";
    	try {
    		Build build = new Build();
    		// HARDWARE is read by reflection, so if the field is not present the exception is
    		// caught and "Unknown" is returned.
    		hardware = (String)Build.class.getDeclaredField("HARDWARE").get(build);
    	} catch (Exception ex) {
    		ex.printStackTrace();
    	}
    	return hardware;
    }

}
