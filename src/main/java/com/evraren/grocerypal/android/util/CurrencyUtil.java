/*
 * Rounds prices to two decimals, e.g. 3.456 becomes 3.46.
 */
package com.evraren.grocerypal.android.util;

public class CurrencyUtil {

	public static float normalizePrice(float price) {
		float roundPrice = (float) Math.round(price * 100) / 100;
		return roundPrice;
	}
}
