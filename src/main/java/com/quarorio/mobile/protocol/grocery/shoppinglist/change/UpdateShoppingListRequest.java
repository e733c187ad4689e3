/*
 * Carries a whole shopping list as one nested ShoppingList element. When an element named like
 * ShoppingList's simple class appears, in any letter case, a new ShoppingList is created and
 * stored in list. The static test builds a list with items grouped by subcategory, wraps the
 * request in an envelope with a requestor and device, encodes it to XML and parses it back.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.change;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.ProtocolConstants;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.mobile.protocol.grocery.shoppinglist.ShoppingList;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.ItemsBySubcategory;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.PurchaseItem;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

import java.util.ArrayList;
import java.util.List;

public final class UpdateShoppingListRequest extends AbstractXMLObjectSAX implements ProtocolConstants {

	/**
	 * Stays null until it is set or parsed; each matching element replaces any earlier list.
	 */
	private ShoppingList list = null;

	public UpdateShoppingListRequest() {
	}

	public ShoppingList getList() {
		return list;
	}

	public void setList(ShoppingList list) {
		this.list = list;
	}

	protected boolean isChildObject(String elementName) {
		boolean childCreated = false;
		if (elementName.equalsIgnoreCase(ShoppingList.class.getSimpleName()))
			childCreated = true;
		return childCreated;
	}
	/**
	 * Any other name returns null, consistent with isChildObject.
	 */
	protected AbstractXMLObjectSAX createChildObject(String elementName) {
		AbstractXMLObjectSAX arg = null;
		if (elementName.equalsIgnoreCase(ShoppingList.class.getSimpleName())) {
			list = new ShoppingList();
			arg = list;
		}
		return arg;
	}

	public static void main(String[] args) throws Exception {
		MessageEnvelope env = test();
		LogManager.logMsg("New envelope ----->");
		env.toStdOut();
	}

	// Builds a sample envelope and parses it back from its XML encoding.
	public static MessageEnvelope test() throws Exception {
		MessageEnvelope env = new MessageEnvelope();
		User user = new User();
		user.setLogin("test_user");
		user.setPassword("PASSWORD_PLACEHOLDER");
		env.setRequestor(user);
		env.setDevice("iPhone");
		UpdateShoppingListRequest request = new UpdateShoppingListRequest();
		// The list is built from ItemsBySubcategory groups; each group names its category and
		// subcategory and holds that subcategory's items.
		ShoppingList list = new ShoppingList();
		list.setName("Safeway shopping");
		// Three groups are built: "Beer & Wine" with one item of quantity 2, "Deli" with one item
		// of quantity 1, and "Soups & Canned Goods" with two items.
		List<ItemsBySubcategory> ibsList = new ArrayList<ItemsBySubcategory>();
		ItemsBySubcategory itemsBySubcategory = new ItemsBySubcategory();
		List<PurchaseItem> items = new ArrayList<PurchaseItem>();
		PurchaseItem item = new PurchaseItem();
		item.setCategory("Grocery");
		item.setSubcategory("Beer & Wine");
		item.setName("Tsingtao Pure Draft");
		item.setQuantity(2f);
		item.setNotes("check date!");
		items.add(item);
		itemsBySubcategory.setItems(items);
		itemsBySubcategory.setCategory("Grocery");
		itemsBySubcategory.setSubcategory("Beer & Wine");
		itemsBySubcategory.setItems(items);
		ibsList.add(itemsBySubcategory);
		ItemsBySubcategory itemsBySubcategory1 = new ItemsBySubcategory();
		List<PurchaseItem> items1 = new ArrayList<PurchaseItem>();
		PurchaseItem item1 = new PurchaseItem();
		item1.setCategory("Grocery");
		item1.setSubcategory("Deli");
		item1.setName("Tyson fresh young chicken");
		item1.setQuantity(1f);
		items1.add(item1);
		itemsBySubcategory1.setItems(items1);
		itemsBySubcategory1.setCategory("Grocery");
		itemsBySubcategory1.setSubcategory("Deli");
		itemsBySubcategory1.setItems(items1);
		ibsList.add(itemsBySubcategory1);
		ItemsBySubcategory itemsBySubcategory2 = new ItemsBySubcategory();
		List<PurchaseItem> items2 = new ArrayList<PurchaseItem>();
		// These two items set no quantity, so they keep whatever default PurchaseItem gives.
		PurchaseItem item2 = new PurchaseItem();
		item2.setCategory("Grocery");
		item2.setSubcategory("Soups & Canned Goods");
		item2.setName("Ahmad Tea Quartet Flavor");
		items2.add(item2);
		PurchaseItem item3 = new PurchaseItem();
		item3.setCategory("Grocery");
		item3.setSubcategory("Soups & Canned Goods");
		item3.setName("Numi Loose Tea");
		items2.add(item3);
		itemsBySubcategory2.setItems(items2);
		itemsBySubcategory2.setCategory("Grocery");
		itemsBySubcategory2.setSubcategory("Soups & Canned Goods");
		itemsBySubcategory2.setItems(items2);
		ibsList.add(itemsBySubcategory2);
		// The groups keep insertion order in ibsList: Beer & Wine, then Deli, then Soups & Canned
		// Goods.
		list.setItems(ibsList);
		request.setList(list);
		env.setPayload(request);
		
		// The command is "UpdateShoppingListRequest", the payload's simple class name.
		env.setCommand(request.getClass().getSimpleName());
		
		Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();
		// The returned envelope is the parsed copy, so what main prints reflects only what
		// survives encoding and parsing.
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);
		return newEnv;
	}
}
