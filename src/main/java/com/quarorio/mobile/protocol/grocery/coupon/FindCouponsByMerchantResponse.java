package com.quarorio.mobile.protocol.grocery.coupon;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * The coupons of one merchant. Nothing in the app asks for them: it is here for
 * PayloadClassRegistry, with no fields and no child elements.
 */
public final class FindCouponsByMerchantResponse extends AbstractXMLObjectSAX {

	@Override
	protected boolean isChildObject(String curElement) {
		return false;
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String childElement) {
		return null;
	}

}
