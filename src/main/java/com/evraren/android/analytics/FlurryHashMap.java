/*
 * Builds string-to-string event parameters: the constructors and the chainable addParam store each
 * value's toString, or "" for null. Because AnalyticsManager drops empty values, null-valued
 * entries built here are not sent when the map goes through it.
 */
package com.evraren.android.analytics;

import com.quarorio.utility.text.StringHelper;

import java.util.HashMap;

public class FlurryHashMap extends HashMap<String, String> {

	private static final long serialVersionUID = 1L;

	public FlurryHashMap() {
		super();
	}
	
	public FlurryHashMap(String k1, Object v1) {
		super();
		addParam(k1, v1);
	}
	
	public FlurryHashMap(String k1, Object v1, String k2, Object v2) {
		super();
		addParam(k1, v1);
		addParam(k2, v2);
	}
	
	public FlurryHashMap(String k1, Object v1, String k2, Object v2, String k3, Object v3) {
		super();
		addParam(k1, v1);
		addParam(k2, v2);
		addParam(k3, v3);
	}

	public FlurryHashMap addParam(String k, Object v) {
		if (v != null) {
			super.put(k, v.toString());
		} else {
			super.put(k,"");
		}    		
		return this;
	}
	
	/**
	 * Returns "" for a price of zero or less. With "$" the result is "$12.50" for 12.5; with
	 * another unit such as "kg" it is "  13kg", since %4.0f rounds and pads to width 4.
	 */
	public static String getPriceString(float price, String uom) {
		StringBuffer outputStr = new StringBuffer();
		if (price > 0.0f) {
			final String uomStr = StringHelper.nullConvert(uom);
			if (uomStr.equals("$")) {
				outputStr.append(String.format("%s%4.2f", uomStr, price));
			} else {
				outputStr.append(String.format("%4.0f%s", price, uomStr));
			}
		}
		return outputStr.toString();
	}
}
