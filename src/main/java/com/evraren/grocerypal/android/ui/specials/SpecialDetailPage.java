/*
 * Shows the full detail of one promotion at one store: title, saving, promotion period,
 * description and a low-resolution image. Back returns to the previous page, "Add to List" opens
 * the new-item page, and tapping the image opens the high-resolution image page. createView starts
 * a timed analytics event describing the store and promotion, and onShowPreviousPage ends it with
 * the same name and parameters.
 */
package com.evraren.grocerypal.android.ui.specials;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quarorio.mobile.protocol.common.Promotion;
import com.evraren.android.analytics.AnalyticsManager;
import com.evraren.android.analytics.FlurryHashMap;
import com.evraren.android.db.po.StorePO;
import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.android.util.AsyncImagesLoader;
import com.evraren.grocerypal.android.R;
import com.evraren.grocerypal.android.analytics.GroceryPalAnalyticsManager;
import com.evraren.grocerypal.android.ui.common.ShowDetailImagePage;
import com.evraren.grocerypal.android.ui.lists.NewItemFromSpecialPage;

public class SpecialDetailPage extends AbstractNavigatePage implements
		GroceryPalAnalyticsManager {
	private StorePO mStore = null;
	private Promotion mPromotion = null;

	private AsyncImagesLoader mImagesLoader = null;

	public SpecialDetailPage(NavigateActivity activity) {
		super(activity);

		fullScreen = true;

		mImagesLoader = new AsyncImagesLoader(1);

	}

	@Override
	protected View createView(PageParams param) {
		// Both params are required. mStore and mPromotion are dereferenced without null checks
		// here and again in onShowPreviousPage.
		mStore = (StorePO) param.get("store");
		mPromotion = (Promotion) param.get("promotion");

		final SpecialDetailPage page = this;

		View view = createNavigateView(R.layout.sales_specialdetail,
				"Special Detail", "Back", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showPrevPage(null);
					}
				}, true, "Add to List", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Passes the same promotion and store on to the new-item page.
						PageParams params = new PageParams("promotion",
								mPromotion, "store", mStore);
						new NewItemFromSpecialPage(activity).init(page, params)
								.showPage();
					}
				});
		setLeftButtonEnabled(view, true);
		setRightButtonEnabled(view, true);

		TextView titleView = (TextView) view.findViewById(R.id.title);
		titleView.setText(mPromotion.getTitle());

		TextView priceView = (TextView) view.findViewById(R.id.price);
		priceView.setText(String.valueOf(mPromotion.getDisplaySaving()));

		TextView promoPeriodView = (TextView) view
				.findViewById(R.id.promoPeriod);
		promoPeriodView.setText(mPromotion.getPromotionPeriod());

		TextView descView = (TextView) view.findViewById(R.id.description);
		descView.setText(mPromotion.getDetailDescription());

		final ProgressBar loadingView = (ProgressBar) view
				.findViewById(R.id.imageLoading);
		final ImageView imageView = (ImageView) view
				.findViewById(R.id.promotionImage);
		String imageUrl = mPromotion.getLowResImageUrl();

		// With only one image on the page and no recycled views, every download is accepted.
		mImagesLoader.loadImage(imageUrl, new AsyncImagesLoader.LoadImageListener() {
			@Override
			public void onReadFromCache(String imageUrl, byte[] imageBytes) {
			}

			@Override
			public boolean onStartDownloadImage(String imageUrl) {
				return true;
			}

			@Override
			public void onImageDownloaded(String imageUrl, byte[] imageBytes) {
				// The spinner is hidden and the image view shown even when no bytes arrive, so a
				// failed download does not leave the page loading forever.
				if (imageBytes != null)
					imageView.setImageBitmap(AsyncImagesLoader
							.createBitmap(imageBytes));
				imageView.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.GONE);
			}
		});

		LinearLayout imageLayout = (LinearLayout) view
				.findViewById(R.id.imageLayout);
		imageLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The page itself shows the low-resolution image; the full-size page gets the
				// high-resolution URL.
				PageParams params = new PageParams("title",
						mPromotion.getTitle(), "imageUrl",
						mPromotion.getHighResImageUrl());
				new ShowDetailImagePage(activity).init(page, params).showPage();
			}
		});

		// Starts a timed event. The same event name is ended in onShowPreviousPage with the same
		// parameters built from mStore and mPromotion.
		AnalyticsManager.getInstance().logTimedEvent(
				"WS.SaleItem.DetailViewEntered",
				new FlurryHashMap().addParam("StoreName", mStore.getName())
						.addParam("StoreAddress", mStore.getAddress())
						.addParam("SaleItemName", mPromotion.getTitle())
						.addParam(
								"Price",
								FlurryHashMap.getPriceString(
										mPromotion.getPrice(),
										mPromotion.getPriceUOM()))
						.addParam("Discount", mPromotion.getDiscount())
						.addParam("Saving", mPromotion.getSaving())
						.addParam("SpecialOffer", mPromotion.getSpecialOffer())
						.addParam("PromoPeriod", mPromotion.getPromotionPeriod())
						.addParam("SaleItemDesc",
								mPromotion.getShortDescription()));

		return view;
	}

	@Override
	protected void onShowPreviousPage() {
		super.onShowPreviousPage();

		// The name must match the one started in createView for the timed event to be closed.
		AnalyticsManager.getInstance().endTimedEvent(
				"WS.SaleItem.DetailViewEntered",
				new FlurryHashMap().addParam("StoreName", mStore.getName())
						.addParam("StoreAddress", mStore.getAddress())
						.addParam("SaleItemName", mPromotion.getTitle())
						.addParam(
								"Price",
								FlurryHashMap.getPriceString(
										mPromotion.getPrice(),
										mPromotion.getPriceUOM()))
						.addParam("Discount", mPromotion.getDiscount())
						.addParam("Saving", mPromotion.getSaving())
						.addParam("SpecialOffer", mPromotion.getSpecialOffer())
						.addParam("PromoPeriod", mPromotion.getPromotionPeriod())
						.addParam("SaleItemDesc",
								mPromotion.getShortDescription()));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mImagesLoader != null)
			mImagesLoader.onDestroy();
	}
}
