/*
 * Request that carries a list of product purchase items. The list grows by one new item each time
 * the incoming XML yields a ProductPurchaseItem child for the field items.
 */
package com.quarorio.mobile.shopconnect.protocol.shoppingcart;

import com.quarorio.mobile.shopconnect.protocol.common.ProductPurchaseItem;
import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectRequest;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

import java.util.ArrayList;
import java.util.List;

public final class AddProductsToCartRequest extends AbstractWebConnectRequest {
	/**
	 * Starts empty rather than null, so parsing can append to it and callers can iterate a request
	 * that named no items.
	 */
	private List<ProductPurchaseItem> items = new ArrayList<ProductPurchaseItem>();
	
	public List<ProductPurchaseItem> getItems() {
		return items;
	}
	public void setItems(List<ProductPurchaseItem> items) {
		this.items = items;
	}
	@Override
	protected boolean isChildObject(String name) {
		return (name.equalsIgnoreCase(ProductPurchaseItem.class.getSimpleName()) ? true : super.isChildObject(name));
	}
	@Override
	protected AbstractXMLObjectSAX createChildObject(String childClass,
                                                     String childName) {
		if(childClass.equals(ProductPurchaseItem.class.getSimpleName())) {
			if(childName.equals("items")) {
				ProductPurchaseItem item = new ProductPurchaseItem();
				// Appending before returning keeps the items in the order the parser asks for
				// them.
				items.add(item);
				return item;
			}
		}
		return super.createChildObject(childClass, childName);
	}

}
