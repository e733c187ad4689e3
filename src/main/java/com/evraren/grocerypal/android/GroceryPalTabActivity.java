package com.evraren.grocerypal.android;

import com.evraren.android.analytics.AnalyticsManager;
import com.evraren.android.ui.AdmobNavigateActivity;
import com.evraren.grocerypal.android.analytics.GroceryPalAnalyticsManager;

/**
 * Base of the tab activities. onCreate is inherited, so the Bundle a tab passes on (ad support
 * and ad unit id) reaches AdmobNavigateActivity unchanged. The analytics session runs while the
 * tab is started.
 */
public abstract class GroceryPalTabActivity extends AdmobNavigateActivity implements GroceryPalAnalyticsManager {

	@Override
	protected void onStart() {
		super.onStart();
		AnalyticsManager.getInstance().onStart(this, FLURRY_APP_KEY);
	}

	@Override
	protected void onStop() {
		AnalyticsManager.getInstance().onStop(this, FLURRY_APP_KEY);
		super.onStop();
	}
}
