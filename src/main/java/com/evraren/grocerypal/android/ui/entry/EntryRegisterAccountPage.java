/*
 * Account registration page for first-run setup that, once the account is registered, opens the
 * main app through the entry activity, flagged as a new device.
 */
package com.evraren.grocerypal.android.ui.entry;

import com.evraren.android.ui.NavigateActivity;
import com.evraren.grocerypal.android.ui.more.RegisterAccountPage;

@Deprecated
public class EntryRegisterAccountPage extends RegisterAccountPage {
	public EntryRegisterAccountPage(NavigateActivity activity) {
		super(activity);
	}

	@Override
	protected void onAccountRegistered() {
		((GroceryPalEntryActivity) activity).startGroceryPalActivity(true);
	}

}
