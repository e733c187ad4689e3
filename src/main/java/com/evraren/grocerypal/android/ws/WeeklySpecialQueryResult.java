/*
 * Carries one page of promotions and a flag saying whether the query can move on to a further
 * page.
 */
package com.evraren.grocerypal.android.ws;

import java.util.List;

import com.quarorio.mobile.protocol.common.Promotion;

/**
 * Contains one page of a store's weekly specials and whether more pages follow.
 */
public final class WeeklySpecialQueryResult {

	private List<Promotion> promotions;
	private boolean moreAvailable;

	public WeeklySpecialQueryResult() {
		super();

		// Until setPromotions is called, getPromotions returns null rather than an empty list, so
		// callers must check for null.
		promotions = null;
		moreAvailable = false;
	}

	public List<Promotion> getPromotions() {
		return promotions;
	}

	public void setPromotions(List<Promotion> promotions) {
		this.promotions = promotions;
	}

	public boolean isMoreAvailable() {
		return moreAvailable;
	}

	public void setMoreAvailable(boolean moreAvailable) {
		this.moreAvailable = moreAvailable;
	}
}
