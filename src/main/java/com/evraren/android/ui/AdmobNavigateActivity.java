/*
 * Adds an optional banner ad to a NavigateActivity. Ad support and the unit id are read only from
 * savedInstanceState, so without a saved bundle ads stay off. The banner is loaded at creation but
 * kept hidden until showAdmobAds is called.
 */
package com.evraren.android.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.evraren.android.R;

public abstract class AdmobNavigateActivity extends NavigateActivity{

	public static final String SUPPORT_ADS = "SupportAds";
	public static final String AD_UNIT_ID = "AdUnitId" ;
	
	private boolean mSupportAds = false ;
	private String mAdUnitId = null ;
	private LinearLayout mAdsLayout = null ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// get config info
		if (savedInstanceState != null) {
			mSupportAds = savedInstanceState.getBoolean(SUPPORT_ADS, false);
			mAdUnitId = savedInstanceState.getString(AD_UNIT_ID);
		}
		// super.onCreate receives this bundle, which names the ad layout and flipper id, in place
		// of savedInstanceState.
		Bundle data = new Bundle();
        data.putInt("flipperLayoutId", R.layout.navigate_activity_withads);
        data.putInt("flipperId", R.id.viewFlipper);
        super.onCreate(data);
		
		if(mSupportAds){
			mAdsLayout = (LinearLayout)findViewById(R.id.AdViewLayout) ; 
			AdView adView = new AdView(this) ; 
			adView.setAdUnitId(this.mAdUnitId);
			adView.setAdSize(AdSize.BANNER) ;
			mAdsLayout.addView(adView);
			AdRequest req = new AdRequest.Builder().build();
			adView.loadAd(req);
			// The ad loads while hidden, and callers reveal it with showAdmobAds.
			hideAdmobAds();
		}
	}
	
	/**
	 * Does nothing when ads are off or the layout was never looked up.
	 */
	public void showAdmobAds(){
		if(mSupportAds && mAdsLayout != null){
			this.mAdsLayout.setVisibility(View.VISIBLE); 
		}
	}
	
	public void hideAdmobAds(){ 
		if(mSupportAds && mAdsLayout != null){
			this.mAdsLayout.setVisibility(View.GONE);
		} 
	}
}
