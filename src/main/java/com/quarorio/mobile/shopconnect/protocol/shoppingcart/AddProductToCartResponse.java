/*
 * Response to adding one product; it adds no fields and passes both child lookups straight to the
 * common response, so only the shared status, error and follow-up request data are parsed.
 */
package com.quarorio.mobile.shopconnect.protocol.shoppingcart;

import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectResponse;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

public final class AddProductToCartResponse  extends AbstractWebConnectResponse {

	@Override
	protected boolean isChildObject(String name) {
		return super.isChildObject(name);
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String childClass,
                                                     String childName) {
		return super.createChildObject(childClass, childName);
	}

}
