/*
 * Request to clear the cart that needs nothing beyond the common fields; both child lookups defer
 * to the common request, which accepts only the action tag and store web responses.
 */
package com.quarorio.mobile.shopconnect.protocol.shoppingcart;

import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectRequest;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

public final class ClearCartRequest extends AbstractWebConnectRequest {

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
