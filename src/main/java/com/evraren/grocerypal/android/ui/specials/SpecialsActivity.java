package com.evraren.grocerypal.android.ui.specials;

import android.os.Bundle;

import com.evraren.android.ui.AdmobNavigateActivity;
import com.evraren.grocerypal.android.GroceryPalSetting;
import com.evraren.grocerypal.android.GroceryPalTabActivity;

public class SpecialsActivity extends GroceryPalTabActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The specials pages show ads, so the ad settings go to the base class in the Bundle.
		Bundle params = new Bundle();
		params.putBoolean(AdmobNavigateActivity.SUPPORT_ADS, GroceryPalSetting.SUPPORT_ADS);
		params.putString(AdmobNavigateActivity.AD_UNIT_ID, GroceryPalSetting.AD_UNIT_ID);
		super.onCreate(params);

		// The current list's stores are the first page of this tab.
		new StoresPage(this).init(null, null).showPage();
	}
}
