/*
 * Shows weekly specials matching a keyword search, either across every store added to the current
 * list or within a single store passed in. createView fixes the store set and binds the list, then
 * asyncPrepareData runs the query and flattens the per-store results into mSpecialItems, and
 * asyncPrepareDataView redraws the list. mSpecialItems is the one list that the query fills, the
 * adapter draws and the click handler reads. Rows are either a store header or one of that store's
 * promotions. Tapping a promotion opens its detail page with the header above it as the store.
 */
package com.evraren.grocerypal.android.ui.specials;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.quarorio.mobile.protocol.common.Promotion;
import com.evraren.android.db.po.StorePO;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.android.util.AsyncImagesLoader;
import com.evraren.android.util.StringUtils;
import com.evraren.grocerypal.android.R;
import com.evraren.grocerypal.android.analytics.GroceryPalAnalyticsManager;
import com.evraren.grocerypal.android.db.po.ShoppingListViewType;
import com.evraren.grocerypal.android.ds.store.DS_StoreQueryManager;
import com.evraren.grocerypal.android.ds.weeklyspecial.DS_WeeklySpecialQueryManager;
import com.evraren.grocerypal.android.ui.GroceryPalConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchSpecialsResultPage extends AbstractNavigatePage implements
		GroceryPalAnalyticsManager, GroceryPalConstants {
	private SpecialsAdapter mSpecialsAdapter = null;
	/**
	 * Flat row list: each store header is followed directly by its promotions. The adapter holds
	 * this same list object, so it sees every change once notifyDataSetChanged is called.
	 */
	private ArrayList<SpecialItem> mSpecialItems = new ArrayList<SpecialItem>();

	/**
	 * Stores the keyword search runs against; filled in createView and read by asyncPrepareData.
	 */
	private ArrayList<StorePO> mStores = new ArrayList<StorePO>();
	private String mKeywords = null;

	/**
	 * Owned by this page and released in onDestroy.
	 */
	private AsyncImagesLoader mImagesLoader = null;

	public SearchSpecialsResultPage(NavigateActivity activity) {
		super(activity);
		prepareDataMsg = "Searching...";

		mImagesLoader = new AsyncImagesLoader(10);
	}

	@Override
	public View createView(PageParams param) {
		String pageTitle = param.getString("pageTitle");
		mKeywords = param.getString("keywords");

		// if store is set, only search keywords against the store
		StorePO store = (StorePO) param.get("store");
		// With no store in the params, the search covers every store added to the current list.
		if (store == null) {
			mStores.addAll(DS_StoreQueryManager.getInstance()
					.findStoresAddedToCurrentList());
		} else {
			mStores.add(store);
		}

		if (StringUtils.isEmpty(pageTitle))
			pageTitle = "Weekly Specials";

		View view = createNavigateView(R.layout.sales_search_result, pageTitle,
				"Search", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showPrevPage(null);
					}
				}, true, null, null);
		setLeftButtonEnabled(view, true);
		setRightButtonEnabled(view, true);

		final ListView specialsView = (ListView) view
				.findViewById(R.id.specialsList);
		// The adapter keeps a reference to mSpecialItems rather than a copy, so clearing and
		// refilling that list in asyncPrepareData changes what the adapter draws.
		mSpecialsAdapter = new SpecialsAdapter(activity,
				ShoppingListViewType.ShoppingListViewTypeMainList,
				mSpecialItems);
		specialsView.setAdapter(mSpecialsAdapter);

		final SearchSpecialsResultPage page = this;

		specialsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				SpecialItem specialItem = mSpecialItems.get(position);
				Promotion promotion = specialItem.getPromotion();
				// Store header rows carry no promotion, so tapping a header does nothing.
				if (promotion == null)
					return;

				// the store header precedes its promotions in the list
				for (int i = position; i >= 0; i--) {
					if (mSpecialItems.get(i).getStore() != null) {
						StorePO store = mSpecialItems.get(i).getStore();
						PageParams params = new PageParams("promotion",
								promotion, "store", store);
						new SpecialDetailPage(activity).init(page, params)
								.showPage();
						return;
					}
				}
			}
		});

		return view;
	}

	@SuppressLint("UseSparseArrays")
	@Override
	protected ServiceStatus asyncPrepareData() {
		super.asyncPrepareData();

		ServiceStatus status = new ServiceStatus();
		// Maps each store to its promotions that match the keyword; the query reports success or
		// failure through status.
		HashMap<StorePO, ArrayList<Promotion>> resultsHash = DS_WeeklySpecialQueryManager
				.getInstance().findWeeklySpecialsByKeyword(mKeywords, mStores,
						status);

		// On failure the rows from the previous search stay in place.
		if (status.isSuccessful()) {
			mSpecialItems.clear();

			// A result of {A:[p1,p2], B:[p3]} becomes A, p1, p2, B, p3. The order of the store
			// groups follows HashMap iteration, which is not defined.
			for (Map.Entry<StorePO, ArrayList<Promotion>> entry : resultsHash
					.entrySet()) {
				StorePO store = entry.getKey();
				ArrayList<Promotion> promotions = entry.getValue();
				mSpecialItems.add(new SpecialItem(store));
				for (Promotion promotion : promotions) {
					mSpecialItems.add(new SpecialItem(promotion));
				}
			}
		}

		return status;
	}

	@Override
	protected void asyncPrepareDataView() {
		super.asyncPrepareDataView();
		// Runs after asyncPrepareData has refilled the shared list, so the list view picks up the
		// new rows.
		mSpecialsAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onShowPreviousPage() {
		super.onShowPreviousPage();
		// Asks the previous page to refresh through updatePage before it is shown again.
		prevPage.updatePage(true, false);
	}

	@Override
	protected void updateView(PageParams param) {

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mImagesLoader != null)
			mImagesLoader.onDestroy();
	}

	/**
	 * One list row. Each constructor sets only one of the two fields, and code elsewhere treats a
	 * row as a store header when getStore is not null.
	 */
	public static class SpecialItem {
		private StorePO store = null;
		private Promotion promotion = null;

		public SpecialItem(Promotion promotion) {
			this.promotion = promotion;
		}

		public SpecialItem(StorePO store) {
			this.store = store;
		}

		public StorePO getStore() {
			return store;
		}

		public Promotion getPromotion() {
			return promotion;
		}
	}

	/**
	 * Draws SpecialItem rows from the list it is given. A single row layout holds both a store
	 * part and a promotion part.
	 */
	public class SpecialsAdapter extends BaseAdapter {
		private LayoutInflater mInflater = null;
		private List<SpecialItem> mItems = null;

		public SpecialsAdapter(Context context,
				ShoppingListViewType shoppingListViewType,
				List<SpecialItem> items) {
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			this.mItems = items;
		}

		@Override
		public int getCount() {
			return mItems.size();
		}

		@Override
		public Object getItem(int position) {
			return mItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// A fresh row is inflated once and its child views are cached in a ViewHolder tag.
			// Recycled rows reuse those views, so every field set below must be reset for each
			// position.
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.sales_search_result_row, parent, false);

				TableRow storeRow = (TableRow) convertView
						.findViewById(R.id.store);
				TextView storeNameView = (TextView) storeRow
						.findViewById(R.id.storeName);

				LinearLayout promoRow = (LinearLayout) convertView
						.findViewById(R.id.promotion);
				TextView idView = (TextView) promoRow.findViewById(R.id.id);
				TextView titleView = (TextView) promoRow
						.findViewById(R.id.title);
				TextView aisleView = (TextView) promoRow
						.findViewById(R.id.aisle);
				TextView priceView = (TextView) promoRow
						.findViewById(R.id.price);
				TextView promoPeriodView = (TextView) promoRow
						.findViewById(R.id.promoPeriod);
				TextView logoUrlView = (TextView) promoRow
						.findViewById(R.id.logoUrl);
				ImageView imageView = (ImageView) promoRow
						.findViewById(R.id.adItemImage);

				holder = new ViewHolder();
				holder.storeRow = storeRow;
				holder.storeNameView = storeNameView;
				holder.promoRow = promoRow;
				holder.idView = idView;
				holder.aisleView = aisleView;
				holder.titleView = titleView;
				holder.priceView = priceView;
				holder.promoPeriod = promoPeriodView;
				holder.logoUrlView = logoUrlView;
				holder.imageView = imageView;

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			SpecialItem item = mItems.get(position);
			StorePO store = item.getStore();
			Promotion promo = item.getPromotion();

			// Store is checked first. Only one of the two row parts is visible, because a recycled
			// view may last have shown the other kind.
			if (store != null) {
				holder.promoRow.setVisibility(View.GONE);
				holder.storeRow.setVisibility(View.VISIBLE);

				holder.storeNameView.setText(store.getName());
			} else if (promo != null) {
				holder.storeRow.setVisibility(View.GONE);
				holder.promoRow.setVisibility(View.VISIBLE);

				holder.titleView.setText(promo.getTitle());
				// The aisle line is hidden when the subcategory is empty, so a recycled row cannot
				// keep showing the previous promotion's aisle.
				if (StringUtils.isNotEmpty(promo.getSubcategory())) {
					holder.aisleView.setVisibility(View.VISIBLE);
					holder.aisleView.setText(promo.getSubcategory());
				} else {
					holder.aisleView.setVisibility(View.GONE);
				}
				// The logoUrl text records which image URL this row currently wants. The image
				// callbacks below compare against it to tell whether the row has since been
				// recycled.
				holder.logoUrlView.setText(promo.getLowResImageUrl());
				holder.priceView.setText(promo.getDisplaySaving());
				holder.promoPeriod.setText(promo.getPromotionPeriod());

				final ImageView imageView = holder.imageView;
				final TextView logoUrlView = holder.logoUrlView;
				String imageUrl = promo.getLowResImageUrl();
				mImagesLoader.loadImage(imageUrl,
						new AsyncImagesLoader.LoadImageListener() {
							@Override
							public void onReadFromCache(String imageUrl,
									byte[] imageBytes) {
								// When the cache has no bytes, the bitmap left over from the row's
								// previous promotion is cleared.
								if (imageBytes == null)
									imageView.setImageBitmap(null);
							}

							@Override
							public boolean onStartDownloadImage(String imageUrl) {
								// Tells the loader whether this row still shows the promotion for
								// this URL.
								String actualUrl = String.valueOf(logoUrlView
										.getText());
								return imageUrl.equals(actualUrl);
							}

							@Override
							public void onImageDownloaded(String imageUrl,
									byte[] imageBytes) {
								String actualUrl = String.valueOf(logoUrlView
										.getText());

								// A download that finishes after the row was rebound to another
								// promotion is ignored, so it cannot overwrite the newer image.
								if (imageBytes != null
										&& actualUrl.equals(imageUrl)) {
									imageView
											.setImageBitmap(AsyncImagesLoader
													.createBitmap(imageBytes));
								}
							}
						});
			}
			return convertView;
		}

		class ViewHolder {
			TableRow storeRow;
			TextView storeNameView;
			LinearLayout promoRow;
			TextView idView;
			TextView aisleView;
			TextView titleView;
			TextView priceView;
			TextView promoPeriod;
			TextView logoUrlView;
			ImageView imageView;
		}
	}
}
