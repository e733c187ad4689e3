/*
 * A full-screen page, sliding in top-down, that summarises the coupons passed in as
 * "selectedCoupons" and lets the user email them. createView adds up their savings for the info
 * line and wires the email button. That button builds an HTML body with generateHTML, sends it in
 * an ACTION_SEND intent through a chooser and logs the coupon count to analytics. In
 * generateHTML's local branch the body is a print link carrying the account zip code and the
 * comma-joined coupon ids, followed by one numbered entry per coupon. Any exception while
 * preparing the email is shown as a long toast.
 */
package com.evraren.grocerypal.android.ui.coupons;

import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Toast;

import com.quarorio.mobile.couponconnect.print.protocol.common.PrintCoupon;
import com.evraren.android.analytics.AnalyticsManager;
import com.evraren.android.analytics.FlurryHashMap;
import com.evraren.android.apps.AppContextRegistry;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ds.account.DS_UserAccountQueryManager;
import com.evraren.android.ui.AbstractNavigatePage;
import com.evraren.android.ui.NavigateActivity;
import com.evraren.android.ui.PageAnimation;
import com.evraren.android.util.AndroidUtils;
import com.evraren.android.util.StringUtils;
import com.evraren.grocerypal.android.R;
import com.evraren.grocerypal.android.analytics.GroceryPalAnalyticsManager;
import com.evraren.grocerypal.android.ds.coupon.DS_PrintableCouponQueryManager;
import com.evraren.grocerypal.android.ui.GroceryPalConstants;
import com.evraren.grocerypal.android.util.CurrencyUtil;

import java.util.ArrayList;

public class ClipCouponsPage 
	extends AbstractNavigatePage
	implements GroceryPalAnalyticsManager, GroceryPalConstants
{
	/**
	 * createView replaces this list with the one from the page params, so the generated HTML and
	 * the analytics count both read that list.
	 */
	private ArrayList<PrintCoupon> mSelectedCoupons = new ArrayList<PrintCoupon>();
	
	public ClipCouponsPage( NavigateActivity activity )
	{
		super(activity);
		
		pageAnimation = new PageAnimation( PageAnimation.TYPE_TOPDOWN);
		fullScreen = true;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected View createView(PageParams params)
	{
		mSelectedCoupons = (ArrayList<PrintCoupon>)params.get("selectedCoupons");
		View v = createNavigateView( R.layout.coupons_clipcoupons,
				"Print to Clip Coupons",
				"Cancel",
				new View.OnClickListener(){
					public void onClick(View v) {    	
						showPrevPage(null);
					}},
				false,
				null,
				null );
		this.setLeftButtonEnabled(v, true);
		
		// count is final so the click listener can put it in the email subject.
		final int count = mSelectedCoupons.size();
		float savings = 0.0f;
		for( PrintCoupon coupon : mSelectedCoupons )
		{
			float saving = coupon.getAmountOfSaving();
			// Savings is a float sum rounded to cents, with no two-decimal formatting. For example,
			// 0.5 + 1.0 shows as "$1.5".
			savings += saving;
		}
		savings = CurrencyUtil.normalizePrice(savings);
		// With no coupons the info view keeps its layout text; for example 3 coupons saving 2.5 in
		// total show "3 Coupons with $2.5 in Savings".
		if( count > 0 )
			AndroidUtils.setTextViewValue(
				v,
				R.id.CouponsInfo,
				count + " Coupons with $" + savings + " in Savings" );
		
		View emailButton = v.findViewById( R.id.EmailCoupons );
		emailButton.setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) 
					{
						try {
							AppContextRegistry.getInstance().getRegisteredContext().getAppName();
							String htmlText = generateHTML();
							// fromHtml turns the markup into styled Spanned text, so EXTRA_TEXT
							// carries formatted text rather than raw tags.
							Spanned text = Html.fromHtml( htmlText );
							
							Intent intent = new Intent(android.content.Intent.ACTION_SEND); 
							// The message/rfc822 type limits the chooser to apps that handle
							// email.
							intent.setType("message/rfc822"); 
							intent.putExtra(android.content.Intent.EXTRA_TEXT, text); 
							intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "My " + count + " Coupons from Grocery Pal" );

							activity.startActivity( Intent.createChooser(intent, "Email to Print Coupons") );
							
							// Inform analytics manager
							AnalyticsManager.getInstance().logEvent(
								"PrintableCoupon.CouponsEmailed",
								new FlurryHashMap()
									.addParam("CouponCount", mSelectedCoupons.size())
								);
						}catch( Exception e ){
							// If anything above throws, the analytics event is skipped and only
							// the exception message is shown.
							Toast.makeText(activity, e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
						}
					}
				}
			);
		return v;
	}
	
	private String generateHTML()
	{
		boolean generateHtmlFromServer = false;
		if( generateHtmlFromServer )
		{
			String zipCode = DS_UserAccountQueryManager.getInstance().getCurrentUserAccount().getZipCode();
			ArrayList<String> couponIds = new ArrayList<String>();
			for( PrintCoupon coupon : mSelectedCoupons )
				couponIds.add( coupon.getCouponId() );
			return DS_PrintableCouponQueryManager.getInstance().getEmailPrintableCouponHtml( 
				zipCode, couponIds, new ServiceStatus() );
		}
		else
		{
			ArrayList<String> couponIds = new ArrayList<String>();
			for( PrintCoupon coupon : mSelectedCoupons )
				couponIds.add( coupon.getCouponId() );
			// Ids are joined with commas, so ids A1 and B2 become "A1,B2" in the cid query
			// parameter.
			String couponIdsStr = StringUtils.join(
					couponIds.toArray(new String[couponIds.size()]),
					","
					);
			StringBuffer buf = new StringBuffer();
			buf.append("<html>");
			buf.append("<head></head>");
			buf.append("<body>");
			// The print link carries the user's account zip code and the joined ids as query parameters.
			String zipCode = DS_UserAccountQueryManager.getInstance().getCurrentUserAccount().getZipCode();
			buf.append("<a href=\"http://www.shopping-helper.example/coupons.do?zipCode=" + zipCode + "&cid="+ couponIdsStr + "\">" +
					"Print My Coupons Now</a><br/>");
			// Entries are numbered from 1 in list order.
			int index = 1;
			for( PrintCoupon coupon : mSelectedCoupons )
			{
				// Each entry reads "1. saving, title", then the description, then "Valid:active ~
				// expiry", each ending with a line break.
				buf.append("<br/>" + 
						index + ". " +
						coupon.getSaving() + ", " +
						coupon.getTitle() + "<br/>" +
						coupon.getDescription() + "<br/>" + 
						"Valid:" + coupon.getActiveDate() + " ~ " + coupon.getExpiryDate() + "<br/>");
				index++;
			}
			buf.append("<br/>");
			buf.append("<br/>Prepared by <a href=\"http://www.shopping-helper.example\">Grocery Pal</a> from Example Corp.");
			buf.append("</body>");
			buf.append("</html>");
			return buf.toString();
		}
	}
}
