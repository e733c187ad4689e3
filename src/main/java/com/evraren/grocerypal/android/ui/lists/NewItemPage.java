/*
 * Adds an item the user has named to the current shopping list. createView builds a purchase item
 * from the "itemTitle", "aisle" and "listViewType" params, with quantity 1 and no store. It then
 * fills and wires the inherited detail controls. Save adds the item under the given view type,
 * logs an analytics event and steps back two pages. updateView refreshes the controls after an
 * edit page returns.
 */
package com.evraren.grocerypal.android.ui.lists;

import android.view.View;

import com.evraren.android.analytics.AnalyticsManager;
import com.evraren.android.analytics.FlurryHashMap;
import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.android.util.StringUtils;
import com.evraren.grocerypal.android.R;
import com.evraren.grocerypal.android.analytics.GroceryPalAnalyticsManager;
import com.evraren.grocerypal.android.db.po.PurchaseItemPO;
import com.evraren.grocerypal.android.db.po.ShoppingListPO;
import com.evraren.grocerypal.android.db.po.ShoppingListViewType;
import com.evraren.grocerypal.android.ds.list.DS_ShoppingListChangeManager;
import com.evraren.grocerypal.android.ds.list.DS_ShoppingListQueryManager;

public class NewItemPage extends ItemDetailPage implements GroceryPalAnalyticsManager {

	public NewItemPage(NavigateActivity activity) {
		super(activity);
		this.fullScreen = true;
	}

	@Override
	protected View createView(PageParams params) {
		final String itemTitle = params.getString("itemTitle");
		final String aisle = params.getString("aisle");
		// Passed unchanged to onItemAddedToList, so the item is filed under whichever list view
		// opened this page.
		final ShoppingListViewType listViewType = (ShoppingListViewType)params.get("listViewType"); 
		
		final ShoppingListPO list = DS_ShoppingListQueryManager.getInstance().getCurrentList();
		
		// Captured when the page is built, so Save targets that list even if the current list
		// changes later.
		final int listId = list.getId();
		
		// Create Navigator view.
		View view = this.createNavigateView(
				R.layout.lists_itemdetail,
				"New Item", "Back", 
				new View.OnClickListener() {
					public void onClick(View v) {
						showPrevPage(null);
					}
				},
				true,
				"Save",
				new View.OnClickListener() {
					public void onClick(View v) {
						//save the new item
						DS_ShoppingListChangeManager.getInstance().onItemAddedToList(mItem, listId, listViewType);
						
						AnalyticsManager.getInstance().logEvent(
								"List.ItemAdded",
								new FlurryHashMap("ItemAddSource", "Search",
										"ItemName", mItem.getName(), "Category", mItem.getSubcategory()));
						
						// Auto dismiss after success.
						PageParams retParams = new PageParams("saved", true);
						// The first return carries "saved" = true so the page beneath can tell the
						// item was stored. The second call then leaves that page too.
						showPrevPage(retParams);
						showPrevPage(null);
					}
				});
		
		mItem = new PurchaseItemPO();
		
		mItem.setName(itemTitle);
		// The item starts with an empty store context id, meaning no store has been picked yet.
		mItem.setStoreContextId("");
		// When isNotEmpty rejects the aisle, the item falls under "Other".
		mItem.setSubcategory((StringUtils.isNotEmpty(aisle)) ? aisle : "Other");
		mItem.setQuantity(1.0f);
		
		updateUIControlsByItem(view, mItem, null);
		
		// Init UI control events.
		initControlsEvents(view);
		
		setLeftButtonEnabled(view, true);
		setRightButtonEnabled(view, true);
		
		return view;
	}

	/**
	 * Null params skip the refresh. A missing "ResourceId" gives a null rid, which refreshes all
	 * controls.
	 */
	protected void updateView(PageParams params) {
		if (params != null) {
			Integer rid = (Integer)params.get("ResourceId");
			updateUIControlsByItem(view, mItem, rid);
		}
	}
}
