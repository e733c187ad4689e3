/*
 * Response listing the cart's items with a subtotal. Each ShoppingCartItem element for the field
 * items appends one new item, while everything else is handled by the common response.
 */
package com.quarorio.mobile.shopconnect.protocol.shoppingcart;

import com.quarorio.mobile.shopconnect.protocol.common.ShoppingCartItem;
import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectResponse;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

import java.util.ArrayList;
import java.util.List;

public final class GetCartItemsResponse extends AbstractWebConnectResponse {
	private List<ShoppingCartItem> items = new ArrayList<ShoppingCartItem>();
	/**
	 * Holds only what setSubtotal stored; nothing here sums the items, so it stays 0 unless set.
	 */
	private float subtotal = 0f;
	
	public List<ShoppingCartItem> getItems() {
		return items;
	}
	public void setItems(List<ShoppingCartItem> items) {
		this.items = items;
	}
	
	public float getSubtotal() {
		return subtotal;
	}

	public void setSubtotal(float subtotal) {
		this.subtotal = subtotal;
	}

	@Override
	protected boolean isChildObject(String name) {
		return (name.equalsIgnoreCase(ShoppingCartItem.class.getSimpleName()) ? true : super.isChildObject(name));
	}
	@Override
	protected AbstractXMLObjectSAX createChildObject(String childClass, String childName) {
		if(childClass.equals(ShoppingCartItem.class.getSimpleName())) {
			// Items are appended in parse order; the list starts empty, so an empty cart gives an
			// empty list, not null.
			if(childName.equals("items")) {
				ShoppingCartItem item = new ShoppingCartItem();
				items.add(item);
				return item;
			}
		}
		return super.createChildObject(childClass, childName);
	}

}
