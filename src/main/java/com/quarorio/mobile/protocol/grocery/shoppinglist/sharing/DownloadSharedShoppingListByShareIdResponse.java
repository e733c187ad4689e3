/*
 * Wraps one ShoppingList as a response payload, converted to and from XML through the
 * AbstractXMLObjectSAX base. Unlike the flat payloads, it reports a nested object. An element
 * whose name matches ShoppingList's simple name, ignoring case, makes createChildObject build a
 * new ShoppingList and store it in the list field, where the getter exposes it. The static test
 * method assembles a list of three subcategory groups holding four purchase items. It wraps that
 * list in an envelope, encodes the envelope to XML and parses it back into a new envelope.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.sharing;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.grocery.shoppinglist.ShoppingList;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.ItemsBySubcategory;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.PurchaseItem;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

import java.util.ArrayList;
import java.util.List;

public final class DownloadSharedShoppingListByShareIdResponse extends AbstractXMLObjectSAX {
	/**
	 * Null until it is set directly or until createChildObject builds a list during parsing.
	 */
	private ShoppingList list = null;

	/**
	 * Expose shopping list to caller.
	 * <br>
	 */
	public ShoppingList getList() {
		return list;
	}

	/**
	 * Let caller set shopping list.
	 * <br>
	 */
	public void setList(ShoppingList list) {
		this.list = list;
	}


	// ==================================================================================
	// ===================COMPLIES WITH AbstractXMLObjectSAX INTERFACE===================
	// ==================================================================================

	@Override
	protected boolean isChildObject(String elementName) {
		// Matches only "ShoppingList" in any letter case, so "shoppinglist" also counts; every
		// other name is not a child here.
		return (elementName.equalsIgnoreCase(ShoppingList.class.getSimpleName()));
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String elementName) {
		AbstractXMLObjectSAX child = null;

		if (elementName.equalsIgnoreCase(ShoppingList.class.getSimpleName())) {
			// The chained assignment both stores the new list in the field and returns it as the
			// child to fill. If two matching elements occur, the second replaces the first.
			child = this.list = new ShoppingList();
		}
		// Null for any name that does not match, in step with isChildObject.
		return(child);
	}

	// ======================================================================================
	// ===================TO TEST AND DEMONSTRATE SERIALIZE/DE-SERIALIZATION=================
	// ======================================================================================

	public static void main(String[] args) throws Exception {
		MessageEnvelope env = test();
		LogManager.logMsg("New envelope ----->");
		env.toStdOut();
	}

	public static MessageEnvelope test() throws Exception {
		// serialize outgoing command
		MessageEnvelope env = new MessageEnvelope();

		DownloadSharedShoppingListByShareIdResponse response = new DownloadSharedShoppingListByShareIdResponse();
		ShoppingList list = new ShoppingList();
		list.setName("Safeway shopping");
		List<ItemsBySubcategory> itemsBySubcategories = new ArrayList<ItemsBySubcategory>();

		ItemsBySubcategory ibs = new ItemsBySubcategory();
		List<PurchaseItem> items = new ArrayList<PurchaseItem>();
		PurchaseItem item = new PurchaseItem();
		item.setCategory("Grocery");
		item.setSubcategory("Beer & Wine");
		item.setName("Tsingtao Pure Draft");
		item.setQuantity(2f);
		item.setNotes("check date!");
		items.add(item);
		ibs.setItems(items);
		ibs.setCategory("Grocery");
		ibs.setSubcategory("Beer & Wine");
		ibs.setItems(items);
		itemsBySubcategories.add(ibs);

		ItemsBySubcategory ibs1 = new ItemsBySubcategory();
		List<PurchaseItem> items1 = new ArrayList<PurchaseItem>();
		PurchaseItem item1 = new PurchaseItem();
		item1.setCategory("Grocery");
		item1.setSubcategory("Deli");
		item1.setName("Tyson fresh young chicken");
		item1.setQuantity(1f);
		items1.add(item1);
		ibs1.setItems(items1);
		ibs1.setCategory("Grocery");
		ibs1.setSubcategory("Deli");
		ibs1.setItems(items1);
		itemsBySubcategories.add(ibs1);

		ItemsBySubcategory ibs2 = new ItemsBySubcategory();
		List<PurchaseItem> items2 = new ArrayList<PurchaseItem>();
		PurchaseItem item2 = new PurchaseItem();
		item2.setCategory("Grocery");
		item2.setSubcategory("Soups & Canned Goods");
		// These two items get no quantity or notes, unlike the first two items.
		item2.setName("Ahmad Tea Quartet Flavor");
		items2.add(item2);
		PurchaseItem item3 = new PurchaseItem();
		item3.setCategory("Grocery");
		item3.setSubcategory("Soups & Canned Goods");
		item3.setName("Numi Loose Tea");
		items2.add(item3);
		ibs2.setItems(items2);
		ibs2.setCategory("Grocery");
		ibs2.setSubcategory("Soups & Canned Goods");
		ibs2.setItems(items2);
		itemsBySubcategories.add(ibs2);

		// Three groups end up on the list, holding one, one and two items, four items in all.
		list.setItems(itemsBySubcategories);
		response.setList(list);
		env.setPayload(response);
		env.setCommand(response.getClass().getSimpleName());

		// de-serialize incoming command
		Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);

		return(newEnv);
	}
}
