/*
 * The coupons tab activity: it passes a bundle to the base onCreate that enables ads with an ad
 * unit id, then shows PrintableCouponsPage as the first page, with no previous page or params.
 */
package com.evraren.grocerypal.android.ui.coupons;

import android.os.Bundle;

import com.evraren.grocerypal.android.GroceryPalTabActivity;

public class CouponsActivity
	extends GroceryPalTabActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Bundle params = new Bundle();
        params.putBoolean("SupportAds", true);
        params.putString("AdUnitId", "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        super.onCreate(params);
        
        new PrintableCouponsPage(this)
        	.init( null, null )
        	.showPage();
    }

}
