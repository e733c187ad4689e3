/*
 * Shows the stores that have items on the current shopping list and lets the user pick one to
 * filter by. createView reads the currently selected store context id and builds a page with only
 * a Cancel button. asyncPrepareData loads the stores into mStores. asyncPrepareDataView reads them
 * from there, so it depends on asyncPrepareData having run first. Each row shows a checkmark for
 * the current selection and loads its logo through an image loader the page holds. Tapping a row
 * returns a "filterByStore" request with that row's context id to the previous page. onDestroy
 * releases the loader.
 */
package com.evraren.grocerypal.android.ui.lists;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.evraren.android.db.po.AbstractStore;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.android.ui.PageAnimation;
import com.evraren.android.util.AsyncImagesLoader;
import com.evraren.android.util.StringUtils;
import com.evraren.grocerypal.android.R;
import com.evraren.grocerypal.android.analytics.GroceryPalAnalyticsManager;
import com.evraren.grocerypal.android.db.po.ShoppingListPO;
import com.evraren.grocerypal.android.ds.list.DS_ShoppingListQueryManager;
import com.evraren.grocerypal.android.ds.store.DS_StoreQueryManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Page to select store name that the user wants to filter
 * in this shopping list.
 */
public class FilterByStorePage extends AbstractNavigatePage implements
   GroceryPalAnalyticsManager {

	/**
	 * Context id of the store currently filtered on. It is trimmed to empty rather than left null,
	 * so the equals check in getView needs no null test.
	 */
	private String mCurrStoreNameContextId = "";

	/**
	 * Filled by asyncPrepareData and read when the rows are built.
	 */
	private ArrayList<AbstractStore> mStores = null;

	private AsyncImagesLoader mImagesLoader = null;

	/**
	 * Constructor
	 * 
	 * @param activity
	 */
	public FilterByStorePage(final NavigateActivity activity) {
		super(activity);
		this.pageAnimation = new PageAnimation(PageAnimation.TYPE_TOPDOWN);
		fullScreen = true;
		this.mImagesLoader = new AsyncImagesLoader(5);
	}

	@Override
	protected View createView(PageParams params) {

		this.mCurrStoreNameContextId = StringUtils.trimToEmpty(params.getString("storeNameContextId"));

		/*
		 * Initialize related views
		 */
		final View view = super.createNavigateView(
			R.layout.lists_filterbystore, "Show Items By Store", "Cancel",
			new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					FilterByStorePage.this.showPrevPage(null);
				}
			}, false, null, null);

		setLeftButtonEnabled(view, true);

		return view;
	}

	@Override
	protected ServiceStatus asyncPrepareData() {
		final ServiceStatus status = new ServiceStatus();

		try {
			final ShoppingListPO list = DS_ShoppingListQueryManager
				.getInstance().getCurrentList();
			this.mStores = DS_StoreQueryManager.getInstance()
				.getUniqueStoresForItemsOnList(list.getId());

			status.setSuccessful(true);
		} catch (Exception ex) {
			status.setSuccessful(false);
			status.setReason(ex.getLocalizedMessage());
		}

		return status;
	}

	@Override
	protected void asyncPrepareDataView() {
		super.asyncPrepareDataView();

		// Each map row carries the name, context id and logo URL. SimpleAdapter binds these by key
		// to the row's TextViews, and getView and the click handler read them back from there.
		final ArrayList<HashMap<String, Object>> storesMap = new ArrayList<HashMap<String, Object>>();
		for (AbstractStore store : mStores) {

			final HashMap<String, Object> rowData = new HashMap<String, Object>();
			rowData.put("storeName", store.getName());
			rowData.put("storeNameContextId", store.getNameContextId());
			rowData.put("logoUrl", store.getLogoUrl());
			storesMap.add(rowData);

		}

		final ListView storesView = (ListView) view.findViewById(R.id.stores);
		SimpleAdapter storesAdapter = new SimpleAdapter(
			this.activity,
			storesMap,
			R.layout.lists_filterbystore_row,
			new String[] { "id", "storeName", "storeNameContextId", "logoUrl" },
			new int[] { R.id.id, R.id.storeName, R.id.storeNameContextId,
				R.id.logoUrl }) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				final ImageView logoImageView = (ImageView) view
					.findViewById(R.id.storeLogo);
				// The logo URL is read from the row's bound text view, so it matches the store the
				// row currently shows.
				final String logoUrl = ((TextView) view
					.findViewById(R.id.logoUrl)).getText().toString();

				/*
				 * Check if list store name is equal to current
				 * store name context id
				 */
				final ImageView checkedIcon = (ImageView) view
					.findViewById(R.id.checkedIcon);
				final String storeNameContextId = (String) ((HashMap<String, Object>) this
					.getItem(position)).get("storeNameContextId");
				// Rows whose context id equals the current filter show the checkmark and all
				// others hide it. Setting both cases also resets a reused row view.
				if (mCurrStoreNameContextId.equals(storeNameContextId)) {
					checkedIcon.setVisibility(View.VISIBLE);
				} else {
					checkedIcon.setVisibility(View.GONE);
				}

				/*
				 * Check if list store name is "Any Store"
				 */
				final TextView storeNameView = (TextView) view
					.findViewById(R.id.storeName);
				// Compares the displayed text with the literal "Any Store", so that entry is drawn
				// in bold italic and every other store in bold.
				if ("Any Store".equals(storeNameView.getText())) {
					storeNameView.setTypeface(Typeface
						.defaultFromStyle(Typeface.BOLD_ITALIC));
				} else {
					storeNameView.setTypeface(Typeface
						.defaultFromStyle(Typeface.BOLD));
				}

				FilterByStorePage.this.mImagesLoader.loadImage(logoUrl,
					new AsyncImagesLoader.LoadImageListener() {

						@Override
						public void onReadFromCache(String url,
							byte[] imageBytes) {
							// Only a cache miss clears the image, so a reused row does not keep
							// another store's logo.
							if (imageBytes == null) {
								logoImageView.setImageBitmap(null);
							}
						}

						@Override
						public boolean onStartDownloadImage(String url) {
							// Returns whether this row still shows the requested URL. A row that
							// has been rebound to another store returns false.
							final String newLogoUrl = ((TextView) view
								.findViewById(R.id.logoUrl)).getText()
								.toString();
							return url.equals(newLogoUrl);
						}

						@Override
						public void onImageDownloaded(String url,
							byte[] imageBytes) {
							final String newLogoUrl = ((TextView) view
								.findViewById(R.id.logoUrl)).getText()
								.toString();
							// A null result leaves the view unchanged. A row that has since been
							// rebound to another logo URL is not overwritten.
							if (imageBytes != null && newLogoUrl.equals(url)) {
								logoImageView
									.setImageBitmap(AsyncImagesLoader
										.createBitmap(imageBytes));
							}
						}
					});
				return view;
			}
		};

		storesView.setAdapter(storesAdapter);
		storesView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {

				// The context id comes from the tapped row's bound text view; String.valueOf turns
				// its CharSequence into a String.
				final TextView storeNameContextIdView = (TextView) view
					.findViewById(R.id.storeNameContextId);
				final String storeNameContextId = String
					.valueOf(storeNameContextIdView.getText());

				final PageParams params = new PageParams("type",
					"filterByStore", "storeNameContextId", storeNameContextId);
				FilterByStorePage.this.showPrevPage(params);
			}

		});

	}

	@Override
	public void onDestroy() {
		// The loader is released only if it exists, and then the base page runs its own cleanup.
		if (this.mImagesLoader != null) {
			this.mImagesLoader.onDestroy();
		}

		super.onDestroy();
	}

}
