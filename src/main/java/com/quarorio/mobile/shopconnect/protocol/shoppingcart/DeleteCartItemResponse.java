/*
 * Response to deleting a cart item; it adds no fields and forwards both child lookups to the
 * common response, so only the shared status and follow-up request data are read.
 */
package com.quarorio.mobile.shopconnect.protocol.shoppingcart;

import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectResponse;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

public final class DeleteCartItemResponse extends AbstractWebConnectResponse {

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
