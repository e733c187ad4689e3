/*
 * Gives callers one shared entry point for printable-coupon lookups. Each method hands its
 * arguments straight to the WS_PrintableCouponManager singleton and returns that result, and each
 * call reports its outcome through the supplied ServiceStatus.
 */
package com.evraren.grocerypal.android.ds.coupon;

import com.evraren.android.ds.ServiceStatus;
import com.evraren.grocerypal.android.ws.PrintCouponQueryResult;
import com.evraren.grocerypal.android.ws.WS_PrintableCouponManager;

import java.util.ArrayList;

/**
 * Access to coupon data
 */
public final class DS_PrintableCouponQueryManager {

	private static DS_PrintableCouponQueryManager inst = null;
	
	public ArrayList<String> findPrintableCouponCategories(String zipCode, ServiceStatus status) {
		return  WS_PrintableCouponManager.getInstance().findPrintableCouponCategories(zipCode, status);
	}
	
	public PrintCouponQueryResult findPrintableCoupons(String zipCode, String category, float radius, int from, int to, ServiceStatus status) {
		return WS_PrintableCouponManager.getInstance().findPrintableCoupons(zipCode, category, radius, from, to, status);
	}
	
	public String getEmailPrintableCouponHtml(String zipCode, ArrayList<String> couponIds, ServiceStatus status) {
		return WS_PrintableCouponManager.getInstance().getEmailPrintableCouponHtml(zipCode, couponIds, status);
	}
	
	/**
	 * Synchronized so that concurrent first calls create only one instance. The private
	 * constructor keeps other classes from making more.
	 */
	public static synchronized DS_PrintableCouponQueryManager getInstance() {
		if(inst == null) {
			inst = new DS_PrintableCouponQueryManager();
		}
		
		return inst;
	}
	
	private DS_PrintableCouponQueryManager() {
	}
}
