/*
 * Renames a shopping list passed as the "shoppingList" page parameter. The editor starts with the
 * list's current name. Save is enabled only when the text is non-empty and differs from that name.
 * Save hands the list id and new name to the shopping list change manager and logs an analytics
 * event. It then returns the new name to the previous page under "newListName"; the ShoppingListPO
 * object itself is not changed here.
 */
package com.evraren.grocerypal.android.ui.lists;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.evraren.android.analytics.AnalyticsManager;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.android.util.StringUtils;
import com.evraren.grocerypal.android.R;
import com.evraren.grocerypal.android.analytics.GroceryPalAnalyticsManager;
import com.evraren.grocerypal.android.db.po.ShoppingListPO;
import com.evraren.grocerypal.android.ds.list.DS_ShoppingListChangeManager;

public class EditListNamePage extends AbstractNavigatePage implements
   GroceryPalAnalyticsManager {

	/**
	 * Name editor, assigned in createView after the page view is built. Both the Save handler and
	 * the text watcher read it.
	 */
	private EditText mListNameEditor;

	/**
	 * Constructor
	 * 
	 * @param activity
	 */
	public EditListNamePage(final NavigateActivity activity) {
		super(activity);
		fullScreen = true;
	}

	@Override
	protected View createView(PageParams params) {

		final ShoppingListPO shoppingList = (ShoppingListPO) params
			.get("shoppingList");

		/*
		 * Initialize related views
		 */
		final View view = super.createNavigateView(
			R.layout.lists_editlistname, "Change List Name", "Store Lists",
			new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					EditListNamePage.this.showPrevPage(null);
				}
			}, true, "Save", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					final String newListName = String
						.valueOf(mListNameEditor.getText());
					int listId = shoppingList.getId();

					// A new ServiceStatus is passed in, and its result is not read before the page
					// navigates back.
					DS_ShoppingListChangeManager.getInstance()
						.onListNameChanged(listId, newListName,
							new ServiceStatus());

					// Track user action
					AnalyticsManager.getInstance().logEvent(
						"List.Settings.NameChanged", null);

					// The name goes back through the page parameters because the shoppingList
					// object still holds the old name.
					final PageParams params = new PageParams("newListName",
						newListName);
					showPrevPage(params);
				}
			});

		setLeftButtonEnabled(view, true);

		/*
		 * Initialize list name editor
		 */
		this.mListNameEditor = (EditText) view.findViewById(R.id.listName);
		this.mListNameEditor.setText(shoppingList.getName());
		this.mListNameEditor.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(final CharSequence s,
				final int start, final int count, final int after) {
				// Do nothing
			}

			@Override
			public void onTextChanged(final CharSequence s, final int start,
				final int before, final int count) {
				final String newListName = String
					.valueOf(mListNameEditor.getText());
				// Comparing with shoppingList.getName() keeps Save disabled when the text matches
				// the current name. For example, "Weekly" retyped as "Weekly" cannot be saved,
				// while "Weekly2" can.
				setRightButtonEnabled(view, StringUtils.isNotEmpty(newListName) && !newListName.equals(shoppingList.getName()));
			}

			@Override
			public void afterTextChanged(final Editable s) {
				// Do nothing
			}
		});

		return view;
	}

}
