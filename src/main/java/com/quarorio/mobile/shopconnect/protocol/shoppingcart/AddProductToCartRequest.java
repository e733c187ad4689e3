/*
 * Request that carries one product purchase item on top of the common request fields. It builds
 * that item when the incoming XML names a ProductPurchaseItem child for the field item.
 */
package com.quarorio.mobile.shopconnect.protocol.shoppingcart;

import com.quarorio.mobile.shopconnect.protocol.common.ProductPurchaseItem;
import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectRequest;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

public final class AddProductToCartRequest extends AbstractWebConnectRequest {
	private ProductPurchaseItem item = null;
	
	public ProductPurchaseItem getItem() {
		return item;
	}
	public void setItem(ProductPurchaseItem item) {
		this.item = item;
	}
	@Override
	protected boolean isChildObject(String name) {
		return (name.equalsIgnoreCase(ProductPurchaseItem.class.getSimpleName()) ? true : super.isChildObject(name));
	}
	@Override
	protected AbstractXMLObjectSAX createChildObject(String childClass,
                                                     String childName) {
		// Only a ProductPurchaseItem bound to the field item is built here, and a repeated element
		// replaces the earlier item. Every other pair falls through to the common request
		// children.
		if(childClass.equals(ProductPurchaseItem.class.getSimpleName())) {
			if(childName.equals("item")) {
				item = new ProductPurchaseItem();
				return item;
			}
		}
		return super.createChildObject(childClass, childName);
	}
	
}
