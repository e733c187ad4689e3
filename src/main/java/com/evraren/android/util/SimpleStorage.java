/*
 * Persists simple values in a private SharedPreferences file named SimpleStorage. Every call
 * resolves that file again through the app context registered with AppContextRegistry. putObject
 * chooses the typed put from the runtime class of the value, and each getter returns the caller's
 * default when the key is absent.
 */
package com.evraren.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.evraren.android.apps.AppContextRegistry;

public class SimpleStorage
{
	/**
	 * Looks up the preferences on every call, so a context must be registered before any read or
	 * write.
	 */
	private static SharedPreferences getSharedPreferences()
	{
		Context appContext = AppContextRegistry.getInstance().getRegisteredContext().getAppContext();

		SharedPreferences sharedPreferences = appContext.getSharedPreferences("SimpleStorage", Context.MODE_PRIVATE);

		return sharedPreferences;
	}
	//getSharedPreferences()
	
	
	protected static void putObject(String key, Object value)
	{
		// A null key or value is silently ignored, so null cannot be used to remove an entry.
		if (key == null || value == null)
		{
			return;
		}
		
		Editor editor = getSharedPreferences().edit();
	
		// Only String, Integer, Float, Long and Boolean are accepted; any other type, such as a
		// Double, throws before commit, so nothing is written.
		if (value instanceof String)
		{
			editor.putString(key, (String)value);
		}
		else if (value instanceof Integer)
		{
			editor.putInt(key, (Integer)value);
		}
		else if (value instanceof Float)
		{
			editor.putFloat(key, (Float)value);
		}
		else if (value instanceof Long)
		{
			editor.putLong(key, (Long)value);
		}
		else if (value instanceof Boolean)
		{
			editor.putBoolean(key, (Boolean)value);
		}
		else
		{
			throw new RuntimeException("Unknown class type: " + value.getClass().getSimpleName());
		}
		
		// commit writes synchronously and blocks the calling thread until the change is stored.
		editor.commit();
	}//putObject()
	
	
	protected static String getString(String key, String defaultVal)
	{
		SharedPreferences sharedPreferences = getSharedPreferences();
		String val = sharedPreferences.getString(key, defaultVal);
		
		return val;
	}//getString()

	
	protected static int getInt(String key, int defaultVal)
	{
		SharedPreferences sharedPreferences = getSharedPreferences();
		int val = sharedPreferences.getInt(key, defaultVal);
		
		return val;
	}//getInt()
	
	
	protected static long getLong(String key, long defaultVal)
	{
		SharedPreferences sharedPreferences = getSharedPreferences();
		long val = sharedPreferences.getLong(key, defaultVal);
		
		return val;
	}//getLong()
	
	
	protected static float getFloat(String key, float defaultVal)
	{
		SharedPreferences sharedPreferences = getSharedPreferences();
		float val = sharedPreferences.getFloat(key, defaultVal);
		
		return val;		
	}//getFloat()
	
	
	protected static boolean getBoolean(String key, boolean defaultVal)
	{
		SharedPreferences sharedPreferences = getSharedPreferences();
		boolean val = sharedPreferences.getBoolean(key, defaultVal);
		
		return val;
	}//getBoolean()
	
}//class SimpleStorage
