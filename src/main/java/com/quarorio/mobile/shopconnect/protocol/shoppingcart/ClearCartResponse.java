/*
 * Response to clearing the cart; it has no fields of its own, so parsing relies wholly on the
 * common response for return status, error details and any follow-up requests.
 */
package com.quarorio.mobile.shopconnect.protocol.shoppingcart;

import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectResponse;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

public final class ClearCartResponse extends AbstractWebConnectResponse {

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
