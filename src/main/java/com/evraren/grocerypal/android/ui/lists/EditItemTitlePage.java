/*
 * Lets the user rename a purchase item passed as the "item" page parameter. The editor starts with
 * the item's current name, and a text watcher enables Save only while the text is non-empty. Save
 * sets the new name directly on the same item object and returns to the previous page with a
 * ResourceId entry naming the title field. Unlike the other item editors, it logs no analytics
 * event.
 */
package com.evraren.grocerypal.android.ui.lists;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.android.util.StringUtils;
import com.evraren.grocerypal.android.R;
import com.evraren.grocerypal.android.db.po.PurchaseItemPO;

public class EditItemTitlePage extends AbstractNavigatePage {

	/**
	 * Item whose name is edited. It is changed in place; nothing is written to storage here.
	 */
	private PurchaseItemPO item = null;

	private EditText mTitleEdit = null;

	/**
	 * Constructor
	 * 
	 * @param activity
	 */
	public EditItemTitlePage(final NavigateActivity activity) {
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
			R.layout.lists_itemdetail_edittitle, "Edit Title", "Back",
			new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					EditItemTitlePage.this.showPrevPage(null);
				}
			}, true, "Save", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					final String newTitle = String
						.valueOf(mTitleEdit.getText());
					// The name is stored exactly as typed; surrounding spaces are kept.
					item.setName(newTitle);

					final PageParams params = new PageParams(
						"ResourceId", R.id.title);
					showPrevPage(params);
				}
			});

		setLeftButtonEnabled(view, true);

		this.mTitleEdit = (EditText) view.findViewById(R.id.title);
		this.mTitleEdit.setText(item.getName());
		this.mTitleEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(final CharSequence s,
				final int start, final int count, final int after) {
				// Do nothing
			}

			@Override
			public void onTextChanged(final CharSequence s, final int start,
				final int before, final int count) {
				final String newTitle = String.valueOf(mTitleEdit.getText());
				// This is checked after each change, so an emptied title cannot be saved.
				setRightButtonEnabled(view, StringUtils.isNotEmpty(newTitle));
			}

			@Override
			public void afterTextChanged(final Editable s) {
				// Do nothing
			}
		});

		return view;
	}

}
