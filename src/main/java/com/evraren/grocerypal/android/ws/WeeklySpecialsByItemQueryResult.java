/*
 * Pairs an item name with the promotions matched to it. Both fields start null and are filled only
 * through the setters.
 */
package com.evraren.grocerypal.android.ws;

import java.util.ArrayList;

import com.quarorio.mobile.protocol.common.Promotion;

/**
 * Contains the weekly specials found for one item name.
 */
public final class WeeklySpecialsByItemQueryResult {

	private String item;
	private ArrayList<Promotion> promotions;

	public WeeklySpecialsByItemQueryResult() {
		super();

		item = null;
		promotions = null;
	}

	public void setItem(String item) {
		this.item = item;
	}

	/**
	 * The given list itself is kept, not a copy, so later changes to it show here.
	 */
	public void setPromotions(ArrayList<Promotion> promotions) {
		this.promotions = promotions;
	}
}
