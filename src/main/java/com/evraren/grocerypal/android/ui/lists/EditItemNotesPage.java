/*
 * Lets the user edit the notes of one purchase item, passed in as the "item" page parameter.
 * createView builds a navigation page with Back and Save buttons and fills the editor with the
 * item's current notes. A text watcher enables Save only while the text is non-empty. Save writes
 * the text straight onto the same item object and returns to the previous page with a ResourceId
 * entry naming the notes field. It then logs a timed analytics event with the item's name and new
 * notes.
 */
package com.evraren.grocerypal.android.ui.lists;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.evraren.android.analytics.AnalyticsManager;
import com.evraren.android.analytics.FlurryHashMap;
import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.android.util.StringUtils;
import com.evraren.grocerypal.android.R;
import com.evraren.grocerypal.android.analytics.GroceryPalAnalyticsManager;
import com.evraren.grocerypal.android.db.po.PurchaseItemPO;

public class EditItemNotesPage extends AbstractNavigatePage implements
   GroceryPalAnalyticsManager {

	/**
	 * Item being edited. It is set from the page parameters at the start of createView, and Save
	 * changes it in place.
	 */
	private PurchaseItemPO item = null;

	private EditText mNotesEdit = null;

	/**
	 * Constructor
	 * 
	 * @param activity
	 */
	public EditItemNotesPage(final NavigateActivity activity) {
		super(activity);
		fullScreen = true;
	}

	@Override
	protected View createView(PageParams params) {

		this.item = (PurchaseItemPO) params.get("item");

		/*
		 * Initialize related views
		 */
		final View view = super.createNavigateView(R.layout.lists_addnotes,
			"Notes", "Back", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					EditItemNotesPage.this.showPrevPage(null);
				}
			}, true, "Save", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// String.valueOf turns the editor's Editable into a plain String before it is
					// stored on the item.
					final String newNotes = String.valueOf(mNotesEdit.getText());
					item.setNotes(newNotes);

					final PageParams params = new PageParams(
						"ResourceId", R.id.notes);
					showPrevPage(params);

					// Track user action
					AnalyticsManager.getInstance().logTimedEvent(
						"List.Item.NotesEntered",
						new FlurryHashMap("ItemName", item.getName(), "ItemNotes", item
							.getNotes()));
				}
			});

		setLeftButtonEnabled(view, true);

		this.mNotesEdit = (EditText) view.findViewById(R.id.notes);
		// The editor starts from the item's saved notes, so pressing Save without typing keeps
		// them unchanged.
		this.mNotesEdit.setText(item.getNotes());
		this.mNotesEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(final CharSequence s,
				final int start, final int count, final int after) {
				// Do nothing
			}

			@Override
			public void onTextChanged(final CharSequence s, final int start,
				final int before, final int count) {
				final String newNotes = String
					.valueOf(EditItemNotesPage.this.mNotesEdit.getText());
				// This runs on every change, so clearing the field disables Save and typing one
				// character enables it again.
				setRightButtonEnabled(view, StringUtils.isNotEmpty(newNotes));
			}

			@Override
			public void afterTextChanged(final Editable s) {
				// Do nothing
			}
		});

		return view;
	}

}
