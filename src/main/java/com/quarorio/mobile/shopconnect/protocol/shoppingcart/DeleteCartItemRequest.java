/*
 * Request naming one cart item by cartItemWebId, a plain string that stays null until set. Child
 * parsing is left to the common request because this class has no nested objects of its own.
 */
package com.quarorio.mobile.shopconnect.protocol.shoppingcart;

import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectRequest;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

public final class DeleteCartItemRequest extends AbstractWebConnectRequest {
	private String cartItemWebId = null;
	
	public String getCartItemWebId() {
		return cartItemWebId;
	}
	public void setCartItemWebId(String cartItemWebId) {
		this.cartItemWebId = cartItemWebId;
	}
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
