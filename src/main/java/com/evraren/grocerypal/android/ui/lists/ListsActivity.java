/*
 * Opens the lists tab on one of two pages, chosen by whether the query manager reports a current
 * shopping list. With no current list it shows ListsPage; otherwise it shows GoShoppingPage for
 * that list. Both receive the list, which may be null, and a firstPage flag of true, with no
 * previous page.
 */
package com.evraren.grocerypal.android.ui.lists;

import android.os.Bundle;

import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.grocerypal.android.GroceryPalTabActivity;
import com.evraren.grocerypal.android.analytics.GroceryPalAnalyticsManager;
import com.evraren.grocerypal.android.db.po.ShoppingListPO;
import com.evraren.grocerypal.android.ds.list.DS_ShoppingListQueryManager;

public class ListsActivity extends GroceryPalTabActivity implements GroceryPalAnalyticsManager
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ShoppingListPO currList = DS_ShoppingListQueryManager.getInstance().getCurrentList();
        if (currList == null) {
            new ListsPage(this).init(null,
                    new AbstractNavigatePage.PageParams("list", currList, "firstPage", Boolean.valueOf(true))).showPage();
        } else {
            new GoShoppingPage(this).init(null,
                    new AbstractNavigatePage.PageParams("list", currList, "firstPage", Boolean.valueOf(true))).showPage();
        }


    }


}
