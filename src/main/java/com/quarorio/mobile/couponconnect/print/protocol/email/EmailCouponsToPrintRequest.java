/*
 * Request object for emailing coupons to print: a zip code plus the ids of the chosen coupons.
 * Parsing is left to AbstractWebConnectRequest.
 */
package com.quarorio.mobile.couponconnect.print.protocol.email;

import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectRequest;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the email text that lets the user print the given coupons.
 */
public final class EmailCouponsToPrintRequest extends AbstractWebConnectRequest {

	private String zipCode = null;
	/**
	 * Starts empty. setCouponIds swaps in the caller's list itself, not a copy, so edits to that
	 * list after the call change this request.
	 */
	private List<String> couponIds = new ArrayList<String>();

	public EmailCouponsToPrintRequest() {
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public void setCouponIds(List<String> couponIds) {
		this.couponIds = couponIds;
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
