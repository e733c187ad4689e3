/*
 * Setup page shown for a new device: it offers a zip code row and a sign-in row, each opening the
 * matching entry page on top of this one. Before the view is filled, its background preparation
 * also asks the account manager to process a profile update.
 */
package com.evraren.grocerypal.android.ui.entry;

import android.view.View;
import android.widget.LinearLayout;

import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ds.account.DS_UserAccountChangeManager;
import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.android.ui.PageAnimation;
import com.evraren.grocerypal.android.R;

public class GroceryPalSetupPage extends AbstractNavigatePage {
	public GroceryPalSetupPage(NavigateActivity activity) {
		super(activity);
		// Overrides the base animation so the page enters top-down rather than sideways.
		pageAnimation = new PageAnimation(PageAnimation.TYPE_TOPDOWN);
	}
	
	@Override
	protected View createView(PageParams params) {
		View view = createNavigateView(R.layout.entry_grocerypal_setup, "Grocery Pal Setup", null, null, false, null, null);

		LinearLayout enterZipCodeLayout = (LinearLayout) view.findViewById(R.id.enterZipCode);
		// The zip code row may be absent from the layout, so its listener is only attached when
		// the row is found.
		if (enterZipCodeLayout != null) {
			enterZipCodeLayout.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					new EntryEnterZipCodePage(activity).init(thisPage, null).showPage();
				}
			});
		}

		LinearLayout signInAccountLayout = (LinearLayout) view.findViewById(R.id.signInAccount);
		signInAccountLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new EntrySignInPage(activity).init(thisPage, null).showPage();
			}
		});

		return view;
	}

	@Override
	protected ServiceStatus asyncPrepareData() {
		// Passes null profile values with a throwaway status; its outcome is ignored, and any
		// exception is printed and swallowed so the base preparation below still runs.
		try {
			ServiceStatus status = new ServiceStatus();
			DS_UserAccountChangeManager.getInstance().onUserProfileUpdated(null, null, status);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return super.asyncPrepareData();
	}
}
