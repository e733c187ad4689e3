package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * Stand-in for AdMob's AdView (Google Play services ads). A plain grey View of the ad size's
 * height; it loads and shows nothing.
 */
public class AdView extends View {
	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.LTGRAY);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
		setMinimumHeight((int) (adSize.getHeight() * getResources().getDisplayMetrics().density));
	}

	public void loadAd(AdRequest request) {
	}

	/** A banner is as high as its ad size, not as high as the room it is given. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}
}
