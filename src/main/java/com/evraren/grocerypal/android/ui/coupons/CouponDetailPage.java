/*
 * A full-screen detail page for the single coupon passed as "coupon", shown while ads are visible.
 * createView fills in the title, saving, validity period and description and loads the
 * low-resolution image asynchronously. It wires two ways forward: the right button opens
 * NewItemFromCouponPage and tapping the image opens ShowDetailImagePage, each with this page as
 * the page to return to. Entering the view starts a timed analytics event. onShowPreviousPage
 * hides the ads and ends that event with the same parameters. The page owns its image loader and
 * releases it in onDestroy.
 */
package com.evraren.grocerypal.android.ui.coupons;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quarorio.mobile.couponconnect.print.protocol.common.PrintCoupon;
import com.evraren.android.analytics.AnalyticsManager;
import com.evraren.android.analytics.FlurryHashMap;
import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.AdmobNavigateActivity;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.android.util.AsyncImagesLoader;
import com.evraren.grocerypal.android.R;
import com.evraren.grocerypal.android.analytics.GroceryPalAnalyticsManager;
import com.evraren.grocerypal.android.ui.common.ShowDetailImagePage;
import com.evraren.grocerypal.android.ui.lists.NewItemFromCouponPage;

public class CouponDetailPage 
	extends AbstractNavigatePage
	implements GroceryPalAnalyticsManager
{
	private PrintCoupon mCoupon = null;
	private AsyncImagesLoader mImagesLoader = null;
	
	public CouponDetailPage( NavigateActivity activity )
	{
		super(activity);
		// The constructor casts the activity to AdmobNavigateActivity, so this page can only be
		// built inside such an activity, and ads appear as soon as the page is created, before
		// createView runs.
		fullScreen = true;
		((AdmobNavigateActivity)activity).showAdmobAds();
		
		mImagesLoader = new AsyncImagesLoader(1);
	}

	@Override
	protected View createView(PageParams params)
	{
		this.mCoupon = (PrintCoupon)params.get("coupon");
		
		// me keeps a reference to the page for the anonymous listeners, where this refers to the
		// listener.
		final CouponDetailPage me = this;
		View v = createNavigateView( R.layout.coupons_coupondetail,
				"Coupon Detail",
				"Back",
				new View.OnClickListener() {
					public void onClick(View v) {    	
						showPrevPage(null);
					}},
				true,
				"Add to List",
				new View.OnClickListener() { 
					public void onClick(View v) {
						// The new-item page receives the current coupon and returns to this page.
						new NewItemFromCouponPage( activity )
							.init( 
									me,
									new PageParams(
										"coupon", mCoupon ) )
							.showPage();						
					}} );
		this.setLeftButtonEnabled(v, true);
		this.setRightButtonEnabled(v, true);
		
		TextView titleView = (TextView)v.findViewById(R.id.title);
        titleView.setText( mCoupon.getTitle() );
        
		TextView priceView = (TextView)v.findViewById(R.id.price);
        // The saving is shown as its raw string value, without any formatting.
        priceView.setText( String.valueOf(mCoupon.getSaving()) );
        
        TextView promoPeriodView = (TextView)v.findViewById(R.id.promoPeriod);
        promoPeriodView.setText( mCoupon.getActiveDate() + " ~ " + mCoupon.getExpiryDate() );
        
        TextView descView = (TextView)v.findViewById(R.id.description);
        descView.setText( mCoupon.getDescription() );
        
        final ImageView imageView = (ImageView)v.findViewById(R.id.couponImage);
		final ProgressBar loadingView = (ProgressBar)v.findViewById(R.id.imageLoading);
		
        String imageUrl = mCoupon.getLowResImageUrl();

        mImagesLoader.loadImage(imageUrl, new AsyncImagesLoader.LoadImageListener() {
			@Override
			public void onReadFromCache(String imageUrl, byte[] imageData) 
			{	
			}

			@Override
			public boolean onStartDownloadImage(String imageUrl) 
			{
				return true;
			}

			@Override
			public void onImageDownloaded(String imageUrl, byte[] imageData) {
				// When the download returns no data, the image stays empty but the spinner is
				// still hidden.
				if(imageData != null) {
					imageView.setImageBitmap(AsyncImagesLoader.createBitmap(imageData));
				}
				imageView.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.GONE);
			}
		});
        
		LinearLayout imageLayout = (LinearLayout)v.findViewById(R.id.imageLayout);
		imageLayout.setOnClickListener(
				new View.OnClickListener() {			
					@Override
					public void onClick(View v) {
						// The full-screen viewer gets the same low-resolution URL used on this
						// page, together with the coupon title.
						new ShowDetailImagePage( activity )
							.init( 
									me,
									new PageParams(
											"title",
											mCoupon.getTitle(),
											"imageUrl",
											mCoupon.getLowResImageUrl() ) )
							.showPage();
					}
				});
		
		// Inform analytics manager
		AnalyticsManager.getInstance().logTimedEvent(
			"PrintableCoupon.CouponDetailViewEntered",
			new FlurryHashMap()
				.addParam("CouponTitle", mCoupon.getTitle())
				.addParam("CouponCategory", mCoupon.getCategory())
				.addParam("CouponProvider", mCoupon.getReferencedFrom())
				.addParam("CouponSaving", mCoupon.getSaving())
			);
		return v;
	}
	
	/**
	 * Ads are hidden before the base navigation runs. The timed event then ends with the same four
	 * parameters it started with, so the end pairs with the logTimedEvent call in createView.
	 */
	protected void onShowPreviousPage()
	{
		((AdmobNavigateActivity)activity).hideAdmobAds();
		super.onShowPreviousPage();
		
		// Inform analytics manager
		AnalyticsManager.getInstance().endTimedEvent(
			"PrintableCoupon.CouponDetailViewEntered",
			new FlurryHashMap()
				.addParam("CouponTitle", mCoupon.getTitle())
				.addParam("CouponCategory", mCoupon.getCategory())
				.addParam("CouponProvider", mCoupon.getReferencedFrom())
				.addParam("CouponSaving", mCoupon.getSaving())
			);
	}
	
	public void onDestroy()
	{
		super.onDestroy();
		if( mImagesLoader != null )
			mImagesLoader.onDestroy();
	}

}
