/*
 * Lists the weekly specials of one store, optionally limited to one category, as numbered rows
 * with a thumbnail. createView reads the store and category and shows ads, asyncPrepareData
 * fetches the promotions into mPromotions, and asyncPrepareDataView builds the adapter and click
 * handling from that list. As each row is drawn its image is loaded and the promotion is logged to
 * analytics, at most once per promotion id for the life of the page. Tapping a row opens the
 * detail page, and going back hides the ads again.
 */
package com.evraren.grocerypal.android.ui.specials;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.quarorio.mobile.protocol.common.Promotion;
import com.evraren.android.analytics.AnalyticsManager;
import com.evraren.android.analytics.FlurryHashMap;
import com.evraren.android.db.po.StorePO;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.AdmobNavigateActivity;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.android.util.AsyncImagesLoader;
import com.evraren.grocerypal.android.R;
import com.evraren.grocerypal.android.analytics.GroceryPalAnalyticsManager;
import com.evraren.grocerypal.android.ds.weeklyspecial.DS_WeeklySpecialQueryManager;
import com.evraren.grocerypal.android.ui.GroceryPalConstants;
import com.evraren.grocerypal.android.ws.WeeklySpecialQueryResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SpecialsListPage extends AbstractNavigatePage implements
		GroceryPalAnalyticsManager, GroceryPalConstants {

	private StorePO mStore = null;
	private String mCategory = null;
	private ArrayList<Promotion> mPromotions = new ArrayList<Promotion>();
	private AsyncImagesLoader mImagesLoader = null;

	/**
	 * Promotion ids already logged as browsed. Rows drawn again while scrolling are not logged
	 * twice.
	 */
	private Map<String, String> loggedFlurryItems = new ConcurrentHashMap<String, String>();

	public SpecialsListPage(NavigateActivity activity) {
		super(activity);

		fullScreen = true;

		prepareDataMsg = "Retrieving in-store specials...";

		mImagesLoader = new AsyncImagesLoader(5);
	}

	@Override
	protected View createView(PageParams param) {
		mStore = (StorePO) param.get("store");
		mCategory = param.getString("category");

		View view = createNavigateView(R.layout.sales_specialslist, mCategory,
				"Back", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showPrevPage(null);
					}
				}, true, null, null);
		setLeftButtonEnabled(view, true);

		((AdmobNavigateActivity) activity).showAdmobAds();

		return view;
	}

	@Override
	protected ServiceStatus asyncPrepareData() {
		ServiceStatus status = new ServiceStatus();

		String category = null;
		// "All Categories" is sent to the query as a null category, meaning no category filter.
		if (!"All Categories".equals(mCategory))
			category = mCategory;
		WeeklySpecialQueryResult specialsQueryResult = DS_WeeklySpecialQueryManager
				.getInstance().findWeeklySpecialsByStore(mStore, category, 0,
						100, status);

		if (status.isSuccessful()) {
			// If the query fails or returns no promotion list, the previous promotions are kept.
			if (specialsQueryResult.getPromotions() != null) {
				mPromotions.clear();
				mPromotions.addAll(specialsQueryResult.getPromotions());
			}
		}

		return status;
	}

	@Override
	protected void asyncPrepareDataView() {
		ArrayList<HashMap<String, Object>> adapterData = new ArrayList<HashMap<String, Object>>();
		// Numbering starts at 1, so the third promotion shows "3.".
		int i = 1;
		for (Promotion promotion : mPromotions) {
			HashMap<String, Object> data = new HashMap<String, Object>();
			data.put("index", String.valueOf(i++) + ".");
			data.put("title", promotion.getTitle());
			data.put("price", promotion.getDisplaySaving());
			data.put("promoPeriod", promotion.getPromotionPeriod());
			data.put("logoUrl", promotion.getLowResImageUrl());
			adapterData.add(data);
		}

		final ListView saleItemsView = (ListView) view
				.findViewById(R.id.specialslist);
		// The keys and view ids pair by position, so "logoUrl" fills R.id.logoUrl, which the image
		// callback later reads.
		final SimpleAdapter mSaleItemsAdapter = new SimpleAdapter(activity,
				adapterData, R.layout.sales_specialslist_row, new String[] {
						"index", "title", "promoPeriod", "price", "logoUrl" },
				new int[] { R.id.index, R.id.title, R.id.promoPeriod,
						R.id.price, R.id.logoUrl }) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				final View view = super.getView(position, convertView, parent);

				final ImageView imageView = (ImageView) view
						.findViewById(R.id.adItemImage);
				// adapterData was built from mPromotions in the same order, so the row position
				// indexes both lists.
				final Promotion promotion = mPromotions.get(position);

				final String lowResImageUrl = promotion.getLowResImageUrl();
				mImagesLoader.loadImage(lowResImageUrl,
						new AsyncImagesLoader.LoadImageListener() {
							@Override
							public void onReadFromCache(String imageUrl,
									byte[] imageBytes) {
								// When the cache has no bytes, the recycled row's previous bitmap
								// is cleared.
								if (imageBytes == null)
									imageView.setImageBitmap(null);
							}

							@Override
							public boolean onStartDownloadImage(String imageUrl) {
								return imageUrl.equals(lowResImageUrl);
							}

							@Override
							public void onImageDownloaded(String imageUrl,
									byte[] imageBytes) {
								// The logoUrl text bound by SimpleAdapter shows which promotion
								// the row holds now. If the row was reused before the download
								// finished, the URLs differ and the image is dropped.
								TextView logoUrlView = (TextView) view
										.findViewById(R.id.logoUrl);
								String actualUrl = String.valueOf(logoUrlView
										.getText());

								if (imageBytes != null
										&& actualUrl.equals(imageUrl)) {
									imageView
											.setImageBitmap(AsyncImagesLoader
													.createBitmap(imageBytes));
								}
							}
						});

				// log each promotion to analytics only once
				String promotionId = promotion.getPromotionId();
				// The id is the map key, so the browsed event fires only the first time a
				// promotion's row is drawn on this page.
				if (loggedFlurryItems.get(promotionId) == null) {
					AnalyticsManager.getInstance().logEvent(
							"WS.SaleItem.Browsed",
							new FlurryHashMap().addParam("StoreName",
									mStore.getName())
									.addParam("StoreAddress",
											mStore.getAddress())
									.addParam("SaleItemName",
											promotion.getTitle())
									.addParam(
											"Price",
											FlurryHashMap.getPriceString(
													promotion.getPrice(),
													promotion.getPriceUOM()))
									.addParam("Discount",
											promotion.getDiscount())
									.addParam("Saving", promotion.getSaving())
									.addParam("SpecialOffer",
											promotion.getSpecialOffer())
									.addParam("PromoPeriod",
											promotion.getPromotionPeriod())
									.addParam("SaleItemDesc",
											promotion.getShortDescription()));

					loggedFlurryItems.put(promotionId, promotionId);
				}

				return view;
			}
		};
		saleItemsView.setAdapter(mSaleItemsAdapter);

		final SpecialsListPage page = this;
		saleItemsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Same position-to-promotion mapping as getView.
				Promotion promotion = mPromotions.get(position);
				if (promotion != null) {
					PageParams params = new PageParams("promotion", promotion,
							"store", mStore);
					new SpecialDetailPage(activity).init(page, params)
							.showPage();
				}
			}
		});
	}

	@Override
	protected void onShowPreviousPage() {
		((AdmobNavigateActivity) activity).hideAdmobAds();

		super.onShowPreviousPage();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mImagesLoader != null)
			mImagesLoader.onDestroy();
	}

}
