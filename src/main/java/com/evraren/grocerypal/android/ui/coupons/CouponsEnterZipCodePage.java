/*
 * A variant of EnterZipCodePage for the coupons flow. It slides in top-down at full screen with a
 * Cancel button instead of a back button. After a zip code is saved it returns to the previous
 * page with "zipChanged" set to true, so the caller knows to act on the new zip code.
 */
package com.evraren.grocerypal.android.ui.coupons;

import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.android.ui.PageAnimation;
import com.evraren.grocerypal.android.ui.more.EnterZipCodePage;

public class CouponsEnterZipCodePage 
	extends EnterZipCodePage
{

	public CouponsEnterZipCodePage(NavigateActivity activity)
	{
		super(activity);
	}
	
	@Override
	protected PageAnimation getPageAnimation()
	{
		return new PageAnimation( PageAnimation.TYPE_TOPDOWN);
	}
	
	@Override
	protected boolean isBackButton()
	{
		return false;
	}

	@Override
	protected String getBackButtonTitle()
	{
		return "Cancel";
	}
	
	@Override
	protected boolean isFullScreen()
	{
		return true;
	}
	
	@Override
	protected void afterZipCodeSaved()
	{
		showPrevPage( new AbstractNavigatePage.PageParams(
			"zipChanged", Boolean.valueOf(true) ) );	// return a flag for post-action
	}

}
