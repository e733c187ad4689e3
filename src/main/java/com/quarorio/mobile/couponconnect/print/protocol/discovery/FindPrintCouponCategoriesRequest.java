/*
 * Request object sent to get coupon categories. Beyond the common request fields it carries only a
 * zip code, and both overrides defer to AbstractWebConnectRequest for parsing.
 */
package com.quarorio.mobile.couponconnect.print.protocol.discovery;

import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectRequest;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * Asks for the coupon categories available for a zip code.
 */
public final class FindPrintCouponCategoriesRequest extends AbstractWebConnectRequest {

	/**
	 * Stays null until setZipCode is called.
	 */
	private String zipCode = null;

	public FindPrintCouponCategoriesRequest() {
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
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
