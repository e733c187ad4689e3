/*
 * Lets the user set the unit price of a purchase item passed as the "item" page parameter. It
 * works like the quantity editor: the field starts with the current unit price, and Save converts
 * the text to a float and stores it on the same item object. Save then recomputes the total price
 * and returns to the previous page with a ResourceId entry naming the unit price field. Finally it
 * logs an analytics event carrying only the item name.
 */
package com.evraren.grocerypal.android.ui.lists;

import android.view.View;
import android.widget.EditText;

import com.evraren.android.analytics.AnalyticsManager;
import com.evraren.android.analytics.FlurryHashMap;
import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.android.util.ConvertUtils;
import com.evraren.grocerypal.android.R;
import com.evraren.grocerypal.android.analytics.GroceryPalAnalyticsManager;
import com.evraren.grocerypal.android.db.po.PurchaseItemPO;
import com.evraren.grocerypal.android.util.CurrencyUtil;

public class EditItemUnitPricePage extends AbstractNavigatePage implements
   GroceryPalAnalyticsManager {

	private PurchaseItemPO item = null;

	/**
	 * Constructor
	 * 
	 * @param activity
	 */
	public EditItemUnitPricePage(final NavigateActivity activity) {
		super(activity);
		fullScreen = true;
	}

	@Override
	protected View createView(PageParams params) {

		this.item = (PurchaseItemPO) params.get("item");

		/*
		 * Initialize related views
		 */
		final View view = super.createNavigateView(
			R.layout.lists_itemdetail_editprice, "Unit Price", "Back",
			new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					EditItemUnitPricePage.this.showPrevPage(null);
				}
			}, true, "Save", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					final EditText priceView = (EditText) EditItemUnitPricePage.this.view
						.findViewById(R.id.unitPrice);
					final String newPrice = priceView.getText().toString();
					// 0.0f is the fallback passed to strToFloat for text that does not convert.
					item.setUnitPrice(ConvertUtils.strToFloat(newPrice, 0.0f));
					// The total uses the item's existing quantity with the new unit price. For
					// example, quantity 2 and price 0.99 give 1.98 before normalizePrice.
					item.setTotalPrice(CurrencyUtil.normalizePrice(item
						.getQuantity() * item.getUnitPrice()));

					final PageParams params = new PageParams(
						"ResourceId", R.id.unitPrice);
					showPrevPage(params);

					AnalyticsManager.getInstance().logEvent(
						"List.Item.PriceSet",
						new FlurryHashMap("ItemName", item.getName()));
				}
			});

		final EditText priceView = (EditText) view
			.findViewById(R.id.unitPrice);
		priceView.setText(String.valueOf(item.getUnitPrice()));

		setLeftButtonEnabled(view, true);
		// Always enabled, because no text watcher checks this field.
		setRightButtonEnabled(view, true);

		return view;
	}

}
