/*
 * Response to adding several products; it declares nothing of its own and defers both child
 * lookups to the common response, which handles status, errors and follow-up requests.
 */
package com.quarorio.mobile.shopconnect.protocol.shoppingcart;

import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectResponse;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

public final class AddProductsToCartResponse extends AbstractWebConnectResponse {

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
