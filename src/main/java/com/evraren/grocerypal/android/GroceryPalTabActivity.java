package com.evraren.grocerypal.android;

import android.os.Bundle;

import com.evraren.android.analytics.AnalyticsManager;
import com.evraren.android.ui.AdmobNavigateActivity;
import com.evraren.grocerypal.android.analytics.GroceryPalAnalyticsManager;

/**
 * Base of the tab activities. onCreate hands the Bundle a tab passes on (ad support and ad unit
 * id) to AdmobNavigateActivity unchanged. The analytics session runs from before the tab's first
 * page is shown (a tab shows it in onCreate and the page logs its event then) until the tab ends.
 */
public abstract class GroceryPalTabActivity extends AdmobNavigateActivity implements GroceryPalAnalyticsManager {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		AnalyticsManager.getInstance().onStart(this, FLURRY_APP_KEY);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		AnalyticsManager.getInstance().onStop(this, FLURRY_APP_KEY);
		super.onDestroy();
	}
}
