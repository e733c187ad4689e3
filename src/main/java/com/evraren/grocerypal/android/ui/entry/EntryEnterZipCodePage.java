/*
 * Zip code entry page used during first-run setup: it reuses the shared zip code page but slides
 * left to right, shows a "Back" button, and once the zip is saved it hands control to the entry
 * activity to open the main app as a new device.
 */
package com.evraren.grocerypal.android.ui.entry;

import com.evraren.android.ui.NavigateActivity;
import com.evraren.android.ui.PageAnimation;
import com.evraren.grocerypal.android.ui.more.EnterZipCodePage;

public class EntryEnterZipCodePage extends EnterZipCodePage {
	public EntryEnterZipCodePage(NavigateActivity activity) {
		super(activity);
	}

	@Override
	protected PageAnimation getPageAnimation() {
		return new PageAnimation(PageAnimation.TYPE_LEFTRIGHT);
	}

	@Override
	protected boolean isBackButton() {
		return true;
	}

	@Override
	protected String getBackButtonTitle() {
		return "Back";
	}

	/**
	 * Casts the owning activity, so this page is only valid when hosted by
	 * GroceryPalEntryActivity; passing true marks the launch as a new device.
	 */
	@Override
	protected void afterZipCodeSaved() {
		((GroceryPalEntryActivity) activity).startGroceryPalActivity(true);
	}
}
