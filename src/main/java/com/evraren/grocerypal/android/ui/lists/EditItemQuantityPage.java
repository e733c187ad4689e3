/*
 * Lets the user change the quantity of a purchase item passed as the "item" page parameter. The
 * editor starts with the current quantity. Save parses the text, stores it on the same item object
 * and recomputes the total price. It then returns to the previous page with a ResourceId entry
 * naming the quantity field and logs an analytics event.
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

public class EditItemQuantityPage extends AbstractNavigatePage implements
   GroceryPalAnalyticsManager {

	private PurchaseItemPO item = null;

	/**
	 * Constructor
	 * 
	 * @param activity
	 */
	public EditItemQuantityPage(final NavigateActivity activity) {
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
			R.layout.lists_itemdetail_editquantity, "Quantity", "Back",
			new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					EditItemQuantityPage.this.showPrevPage(null);
				}
			}, true, "Save", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The field is looked up through the page's view field rather than the local
					// view built in createView.
					final EditText quantityView = (EditText) EditItemQuantityPage.this.view
						.findViewById(R.id.quantity);
					final String newQuantity = quantityView.getText()
						.toString();
					// 0.0f is passed to strToFloat as the fallback for text that does not convert
					// to a number.
					item.setQuantity(ConvertUtils.strToFloat(newQuantity, 0.0f));
					// The total is quantity times unit price, passed through normalizePrice. For
					// example, 3 × 1.25 gives 3.75 before normalizing.
					item.setTotalPrice(CurrencyUtil.normalizePrice(item
						.getQuantity() * item.getUnitPrice()));

					final PageParams params = new PageParams(
						"ResourceId", R.id.quantity);
					showPrevPage(params);

					AnalyticsManager.getInstance().logEvent(
						"List.Item.QtyChanged",
						new FlurryHashMap("ItemName", item.getName(), "ItemQty", item
							.getQuantity()));
				}
			});

		final EditText quantityView = (EditText) view
			.findViewById(R.id.quantity);
		quantityView.setText(String.valueOf(item.getQuantity()));

		setLeftButtonEnabled(view, true);
		// Save stays enabled because no text watcher checks the field; any input is converted on
		// Save.
		setRightButtonEnabled(view, true);

		return view;
	}
}
