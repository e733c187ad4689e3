/*
 * Full-screen page for naming a new shopping list. Save rejects an empty name with a toast;
 * otherwise a background task creates the empty list and logs the new list count, then on the UI
 * thread selects that list and opens the shopping page for it.
 */
package com.evraren.grocerypal.android.ui.lists;

import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.evraren.android.analytics.AnalyticsManager;
import com.evraren.android.analytics.FlurryHashMap;
import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.android.util.StringUtils;
import com.evraren.android.util.Utils;
import com.evraren.grocerypal.android.R;
import com.evraren.grocerypal.android.analytics.GroceryPalAnalyticsManager;
import com.evraren.grocerypal.android.db.po.ShoppingListPO;
import com.evraren.grocerypal.android.ds.list.DS_ShoppingListChangeManager;
import com.evraren.grocerypal.android.ds.list.DS_ShoppingListQueryManager;

public class CreateListPage extends AbstractNavigatePage implements GroceryPalAnalyticsManager{
	public CreateListPage(NavigateActivity activity) {
		super(activity);
		this.fullScreen = true;
	}
	@Override
	protected View createView(PageParams params) {
		// Captured so the listeners can reach this page's inflated view through page.view.
		final CreateListPage page = this;
		View view = createNavigateView(R.layout.lists_createlist, "Create New List", 
				"Lists", new View.OnClickListener() {
				public void onClick(View v) {
					showPrevPage(null);
				}
			},
			true, "Save", new View.OnClickListener() {
				public void onClick(View v) {
					EditText listNameEdit = (EditText)page.view.findViewById(R.id.listName);
					final String listName = listNameEdit.getText().toString();
					
					// Only emptiness is checked, so a name made of spaces is accepted.
					if(StringUtils.isEmpty(listName)){
						Utils.toastShort(activity, "Shopping List Name can't be empty.");
					}else{
						new AsyncTask<Void, Integer, Integer>() {
							protected void onPreExecute() {
								super.onPreExecute();
							}
							@Override
							protected Integer doInBackground(Void... params) {
								// Creation and the count query run off the UI thread; the returned
								// id is the only thing passed to onPostExecute.
								int listId = DS_ShoppingListChangeManager.getInstance().onCreateEmptyNewList(listName);
								int listsCount = DS_ShoppingListQueryManager.getInstance().getAllLocalLists().size();
								// The count is taken after creation, so it includes the new list.
								AnalyticsManager.getInstance().logEvent("List.ListAdded", new FlurryHashMap("ListCount", listsCount));
								return listId;
							}
							@Override
							protected void onPostExecute(Integer listId) {
								// The new list is selected before it is loaded by id and handed to
								// GoShoppingPage as "list".
								DS_ShoppingListChangeManager.getInstance().onListSelected(listId);
								ShoppingListPO list = DS_ShoppingListQueryManager.getInstance().findListById(listId);
								new GoShoppingPage(activity).init(null, 
										new PageParams("list", list)).showPage();
							}
						}.execute();
					}
				}
			}
		);
		setLeftButtonEnabled(view, true);
		

		EditText listNameEdit = (EditText)view.findViewById(R.id.listName);
		listNameEdit.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {
				
			}
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Typing enables Save as soon as the text is non-empty; clearing the field later
				// leaves it enabled, which is why the click handler checks the name again.
				if(StringUtils.isNotEmpty(s.toString())){
					setRightButtonEnabled(page.view, true);
				}
			}
		});
		
		return view;
	}

}
