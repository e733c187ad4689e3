/*
 * Offers two steps for a forgotten password. One row opens the server's reset form in a
 * WebViewPage, and the other opens SignInWithNewPasswordPage to sign in with the new password.
 * Both child pages are started with this page as their previous page, and each step logs its own
 * analytics event. A timed event starts when the view is built and ends when the user goes back.
 */
package com.evraren.grocerypal.android.ui.more;

import android.view.View;
import android.view.View.OnClickListener;

import com.evraren.android.analytics.AnalyticsManager;
import com.evraren.android.system.SystemServicesManager;
import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.android.ui.PageAnimation;
import com.evraren.grocerypal.android.R;
import com.evraren.grocerypal.android.analytics.GroceryPalAnalyticsManager;

public class ResetPasswordPage extends AbstractNavigatePage implements GroceryPalAnalyticsManager {
	
	/**
	 * The animation and the full-screen flag come from protected methods so a subclass can
	 * override them; here the page slides left-right and is not full screen.
	 */
	public ResetPasswordPage(NavigateActivity activity) {
		super(activity);
		pageAnimation = getPageAnimation();
		fullScreen = isFullScreen();
	}
	
	@Override
	protected View createView(PageParams params) {
		View view = createNavigateView(R.layout.more_reset_password, "Reset My Password", "Back", new OnClickListener() {
			public void onClick(View view) {
				showPrevPage(null);
			}

		}, true, null, null);
		setLeftButtonEnabled(view, true);
		
		View resetPasswordLV = view.findViewById(R.id.resetPassword);
		View signInPasswordLV = view.findViewById(R.id.signIn);
		resetPasswordLV.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// the password reset form lives next to the mobile endpoint on the server
				String url = SystemServicesManager.getDefaultServerIP().replace("mobile.do", "forgotpassword.do");
				new WebViewPage(activity).init(thisPage, new PageParams("title", "Reset Password", "url", url)).showPage();
				AnalyticsManager.getInstance().logEvent("More.ResetPassword.Step1Visited", null);
			}
		});
		signInPasswordLV.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				// A null PageParams is passed because the sign-in page reads the email from the
				// stored account, not from parameters.
				new SignInWithNewPasswordPage(activity).init(thisPage, null).showPage();
				AnalyticsManager.getInstance().logEvent("More.ResetPassword.Step2Visited", null);
			}
		});

		AnalyticsManager.getInstance().logTimedEvent("More.ResetPassword.ViewEntered", null);
		
		return view;
	}
	
	/**
	 * The timed event started in createView is ended here, after the base class has handled going
	 * back.
	 */
	protected void onShowPreviousPage() {
		super.onShowPreviousPage();
		AnalyticsManager.getInstance().endTimedEvent("More.ResetPassword.ViewEntered", null);
	}
	
	protected PageAnimation getPageAnimation() {
		return new PageAnimation(PageAnimation.TYPE_LEFTRIGHT);
	}
	
	protected boolean isFullScreen() {
		return false;
	}

	protected void afterZipCodeSaved() {
		showPrevPage(null);
	}

}
