/*
 * Response object holding coupon category names. All element handling is left to
 * AbstractWebConnectResponse.
 */
package com.quarorio.mobile.couponconnect.print.protocol.discovery;

import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectResponse;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import java.util.ArrayList;
import java.util.List;

/**
 * The coupon category names, in the server's order.
 */
public final class FindPrintCouponCategoriesResponse extends AbstractWebConnectResponse {

	/**
	 * Starts as an empty list rather than null, so a response without categories can be iterated
	 * directly. setCategories replaces the list, and passing null there makes getCategories return
	 * null.
	 */
	private List<String> categories = new ArrayList<String>();

	public FindPrintCouponCategoriesResponse() {
	}

	public List<String> getCategories() {
		return categories;
	}

	public void setCategories(List<String> categories) {
		this.categories = categories;
	}

	@Override
	protected boolean isChildObject(String elementName) {
		return super.isChildObject(elementName);
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String childClass, String childName) {
		return super.createChildObject(childClass, childName);
	}

}
