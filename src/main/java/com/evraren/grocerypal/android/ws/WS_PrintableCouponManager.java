/*
 * Lazily created singleton client for a coupon-printing service. It fetches coupon categories for
 * a zip code, pages through the coupons in a category, and fetches e-mail HTML for chosen coupon
 * IDs. Every request carries the same fixed domain string set in the constructor, plus the current
 * user context. Each request goes through webConnectSendAndReceiveMessage to the address from
 * getServerIP. The outcome is reported in the caller's ServiceStatus: on failure the category
 * method returns an empty list, while the coupon and e-mail methods return null.
 */
package com.evraren.grocerypal.android.ws;

import com.quarorio.mobile.couponconnect.print.protocol.common.PrintCoupon;
import com.quarorio.mobile.couponconnect.print.protocol.discovery.FindPrintCouponCategoriesRequest;
import com.quarorio.mobile.couponconnect.print.protocol.discovery.FindPrintCouponCategoriesResponse;
import com.quarorio.mobile.couponconnect.print.protocol.discovery.FindPrintCouponsRequest;
import com.quarorio.mobile.couponconnect.print.protocol.discovery.FindPrintCouponsResponse;
import com.quarorio.mobile.couponconnect.print.protocol.email.EmailCouponsToPrintRequest;
import com.quarorio.mobile.couponconnect.print.protocol.email.EmailCouponsToPrintResponse;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.ds.account.DS_UserAccountQueryManager;
import com.evraren.android.system.SystemServicesManager;
import com.evraren.android.ws.UserContext;
import com.evraren.android.ws.webconnect.WebConnectServiceCore;

import java.util.ArrayList;

/**
 * Web service client for finding printable coupons and their categories,
 * and for fetching the e-mail content of coupons to print.
 * 
 */
public final class WS_PrintableCouponManager extends WebConnectServiceCore {

	// <editor-fold defaultstate="collapsed" desc="Member Variables">

	/**
	 * Singleton instance
	 */
	private static WS_PrintableCouponManager inst;
	
	/**
	 * Domain value stamped on every request this client builds; only the private constructor
	 * assigns it.
	 */
	private String _PROVIDER;
	// </editor-fold>
	
	
	private WS_PrintableCouponManager() {
		super();
		
		_PROVIDER = "coupons.com";
	}

	// <editor-fold defaultstate="collapsed" desc="Public Methods">

	public ArrayList<String> findPrintableCouponCategories(String zipCode, ServiceStatus status) {
		FindPrintCouponCategoriesRequest request = new FindPrintCouponCategoriesRequest();
		request.setZipCode(zipCode);
		request.setDomain(_PROVIDER);
		
		UserContext uc = DS_UserAccountQueryManager.getInstance().getUserContext();
		
		FindPrintCouponCategoriesResponse response = (FindPrintCouponCategoriesResponse) webConnectSendAndReceiveMessage(request, uc, null, status);
		
		// On success the categories are copied into a new list; on failure the list is empty, so
		// only status tells the two cases apart.
		ArrayList<String> categories = status.isSuccessful() ? new ArrayList<String>(response.getCategories()) : new ArrayList<String>();
		return categories;
	}

	/**
	 * Builds a PrintCouponQueryResult whose moreAvailable flag, taken from the response, tells the
	 * caller whether asking for a later range is worthwhile. Returns null, not an empty result,
	 * when status reports failure.
	 */
	public PrintCouponQueryResult findPrintableCoupons(	String zipCode, String category, 
	                                                    float radius, int startIndex, int stopIndex, 
	                                                    ServiceStatus status) 
    {
		PrintCouponQueryResult result = null;
		
		FindPrintCouponsRequest request = new FindPrintCouponsRequest();
		request.setCategory(category);
		request.setZipCode(zipCode);
		request.setDomain(_PROVIDER);
		// The paging range is only sent when it is a valid one
		if(startIndex >= 0 && startIndex < stopIndex && stopIndex > 0) {
			request.setFrom(startIndex);
			request.setTo(stopIndex);
		}
		
		UserContext uc = DS_UserAccountQueryManager.getInstance().getUserContext();
		
		FindPrintCouponsResponse response = (FindPrintCouponsResponse) webConnectSendAndReceiveMessage(request, uc, null, status);
		
		if(status.isSuccessful()) {
			result = new PrintCouponQueryResult();
			result.setCoupons(new ArrayList<PrintCoupon>(response.getCoupons()));
			result.setMoreAvailable(response.isMoreAvailable());
		}
		
		return result;
	}

	public String getEmailPrintableCouponHtml(String zipCode, ArrayList<String> couponIds, ServiceStatus status) {
        EmailCouponsToPrintRequest request = new EmailCouponsToPrintRequest();
		request.setZipCode(zipCode);
		request.setCouponIds(couponIds);
		request.setDomain(_PROVIDER);
		
		UserContext uc = DS_UserAccountQueryManager.getInstance().getUserContext();
		
		EmailCouponsToPrintResponse response = (EmailCouponsToPrintResponse) webConnectSendAndReceiveMessage(request, uc, null, status);
		
		// Here null, rather than an empty string, is what stands for a failed call.
		String emailContent = status.isSuccessful() ? response.getEmailHtmlContent() : null;
		return emailContent;
	}// </editor-fold>

    /**
     * Overrides the core's server-address method so that this client targets the coupon-connect
     * address; the keywords and product-info clients use the default one.
     */
    @Override
    public String getServerIP() {
        return SystemServicesManager.getCouponConnectServerIP();
    }

    // <editor-fold defaultstate="collapsed" desc="Singleton Pattern Implementation">
    public static synchronized WS_PrintableCouponManager getInstance() {
        if(inst == null) {
            inst = new WS_PrintableCouponManager();
        }
        return inst;
    }// </editor-fold>
}
