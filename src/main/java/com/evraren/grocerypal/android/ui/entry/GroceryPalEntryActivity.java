/*
 * Launch activity that shows the splash page on creation, exits the process when a key press isn't
 * handled by page navigation, and passes control to the main activity with a new-device flag.
 */
package com.evraren.grocerypal.android.ui.entry;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.evraren.android.ui.NavigateActivity;
import com.evraren.grocerypal.android.GroceryPalActivity;

/**
 * Activity controlling initial entrance point of the Grocery Pal app.
 * 
 */
public class GroceryPalEntryActivity extends NavigateActivity {
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, so this runs ahead of
		// super.onCreate and the first page.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		new SplashScreenPage(this).init(null, null).showPage();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A false result means the base navigation did not consume the key; the app then closes
		// outright. Because true is returned in both cases, the key never reaches default
		// handling.
		if (!super.onKeyDown(keyCode, event)) {
			finish();
			System.exit(0);
		}
		return true;
	}

	/**
	 * The flag travels as the "newDevice" extra; the zero transition suppresses the switch
	 * animation, and finish() removes this activity so Back can't return to setup.
	 */
	public void startGroceryPalActivity(boolean newDevice) {
		Intent intent = new Intent(this, GroceryPalActivity.class);
		intent.putExtra("newDevice", newDevice);
		startActivity(intent);
		overridePendingTransition(0, 0);
		finish();
	}
}
