/*
 * Shows a toast with short or long duration on the given context.
 */
package com.evraren.android.util;

import android.content.Context;
import android.widget.Toast;

public class Utils
{
	public static void toastShort(Context context, String text)
	{
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}//toastShort()

	
	public static void toastLong(Context context, String text)
	{
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}//toastLong()
	
	
}//class Utils
