/*
 * Request carrying a list of shopping cart items whose quantities are to change. Each
 * ShoppingCartItem element for the field items becomes a new entry, appended in the order the
 * parser supplies them.
 */
package com.quarorio.mobile.shopconnect.protocol.shoppingcart;

import com.quarorio.mobile.shopconnect.protocol.common.ShoppingCartItem;
import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectRequest;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

import java.util.ArrayList;
import java.util.List;

public final class EditCartItemQuantityRequest extends AbstractWebConnectRequest {
	private List<ShoppingCartItem> items = new ArrayList<ShoppingCartItem>();
	
	public List<ShoppingCartItem> getItems() {
		return items;
	}
	public void setItems(List<ShoppingCartItem> items) {
		this.items = items;
	}
	@Override
	protected boolean isChildObject(String name) {
		return (name.equalsIgnoreCase(ShoppingCartItem.class.getSimpleName()) ? true : super.isChildObject(name));
	}
	@Override
	protected AbstractXMLObjectSAX createChildObject(String childClass, String childName) {
		if(childClass.equals(ShoppingCartItem.class.getSimpleName())) {
			// Only the field name items is claimed; any other ShoppingCartItem field, or any other
			// class, goes to the common request and may yield null.
			if(childName.equals("items")) {
				ShoppingCartItem item = new ShoppingCartItem();
				items.add(item);
				return item;
			}
		}
		return super.createChildObject(childClass, childName);
	}

}
