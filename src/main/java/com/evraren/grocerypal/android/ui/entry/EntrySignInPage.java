/*
 * Sign-in page for first-run setup that, once sign-in succeeds, opens the main app through the
 * entry activity with the new-device flag false.
 */
package com.evraren.grocerypal.android.ui.entry;

import com.evraren.android.ui.NavigateActivity;
import com.evraren.grocerypal.android.ui.more.SignInPage;

public class EntrySignInPage extends SignInPage {
	public EntrySignInPage(NavigateActivity activity) {
		super(activity);
	}

	@Override
	protected void onSignedIn() {
		((GroceryPalEntryActivity) activity).startGroceryPalActivity(false);
	}

}
