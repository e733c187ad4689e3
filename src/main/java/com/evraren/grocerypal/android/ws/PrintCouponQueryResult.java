package com.evraren.grocerypal.android.ws;

import com.quarorio.mobile.couponconnect.print.protocol.common.PrintCoupon;

import java.util.ArrayList;

/**
 * Type which is used to store the coupons returned. In order to allow paging
 * results, this type consists of the List of coupons that were found and
 * also a flag indicating whether or not there are more coupons that we could
 * search for. This allows us to call one method that returns either MORE coupons
 * or refreshes the search list as required.
 */
public final class PrintCouponQueryResult {	
	/**
	 * The list of coupons for this result chunk.
	 * 
	 * @see #getCoupons()
	 * @see #setCoupons(ArrayList)
	 */
	private ArrayList<PrintCoupon> coupons;
	/**
	 * Flag indicating whether more coupons for the search are available.
	 *
	 * @see #isMoreAvailable() 
	 * @see #setMoreAvailable(boolean) 
	 */
	private boolean moreAvailable;
	
	/**
	 * Creates a new instance of <code>PrintCouponQueryResult</code>
	 */
	public PrintCouponQueryResult() {
		super();
		
		// Starts with an empty list, so a new result never returns null from getCoupons;
		// setCoupons can still replace it with null.
		coupons = new ArrayList<PrintCoupon>();
		// Defaults to false, so a result whose flag is never set tells callers not to ask for more
		// coupons.
		moreAvailable = false;
	}

	/**
	 * Returns the list of coupons for this result chunk.
	 * 
	 * @return The list of found coupons
	 */
	public ArrayList<PrintCoupon> getCoupons() {
		// Returns the stored list itself, not a copy, so changes made by the caller show up in
		// this result.
		return coupons;
	}

	/**
	 * Updates the list of coupons for this result.
	 * 
	 * @param coupons The new list of coupons
	 */
	public void setCoupons(ArrayList<PrintCoupon> coupons) {
		// Keeps the given reference as is; null is accepted and later returned by getCoupons.
		this.coupons = coupons;
	}

	/**
	 * Returns flag indicating whether more coupons for this search are available.
	 * <p>If this flag is returned as <code>false</code>, then any subsequent calls
	 * that request to retrieve 'more' results should NOT be issued.
	 * 
	 * @return True if there are more coupons for this search, false otherwise
	 */
	public boolean isMoreAvailable() {
		return moreAvailable;
	}

	/**
	 * Updates whether more coupons are available for this search.
	 *
	 * @param moreAvailable Flag of whether more coupons for this search are available
	 */
	public void setMoreAvailable(boolean moreAvailable) {
		this.moreAvailable = moreAvailable;
	}
}
