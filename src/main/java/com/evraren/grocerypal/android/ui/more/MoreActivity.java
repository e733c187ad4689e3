/*
 * Tab activity that, on creation, builds the "More" root page with no parent page and shows it at
 * once.
 */
package com.evraren.grocerypal.android.ui.more;

import android.os.Bundle;

import com.evraren.grocerypal.android.GroceryPalTabActivity;

public class MoreActivity extends GroceryPalTabActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new MorePage(this).init(null, null).showPage();
    }
}
