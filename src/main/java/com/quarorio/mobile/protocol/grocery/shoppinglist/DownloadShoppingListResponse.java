/*
 * Returns a single shopping list to the caller as an envelope payload. During XML parsing,
 * isChildObject flags the ShoppingList element and createChildObject makes the list object that
 * receives its content, storing it in the list field. The static test() builds a list with three
 * subcategory groups, encodes the envelope and parses it back so main can print the result.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.ItemsBySubcategory;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.PurchaseItem;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

import java.util.ArrayList;
import java.util.List;

public final class DownloadShoppingListResponse extends AbstractXMLObjectSAX {

	/**
	 * Null until set directly or until a ShoppingList element is parsed.
	 */
	private ShoppingList list = null;

	public ShoppingList getList() {
		return list;
	}

	public void setList(ShoppingList list) {
		this.list = list;
	}




	/**
	 * Compares against "ShoppingList" ignoring case, so "shoppinglist" or "SHOPPINGLIST" also
	 * count as a child object.
	 */
	protected boolean isChildObject(String name) {
		return name.equalsIgnoreCase(ShoppingList.class.getSimpleName());
	}

	/**
	 * For a matching name, makes a new ShoppingList, keeps it in list and returns it to be filled;
	 * any other name gives null. If two ShoppingList elements appear, the second one replaces the
	 * first.
	 */
	protected AbstractXMLObjectSAX createChildObject(String name) {
		AbstractXMLObjectSAX obj = null;
		
		if (name.equalsIgnoreCase(ShoppingList.class.getSimpleName())){
			// Assigning before returning is what makes the parsed list reachable through getList.
			list = new ShoppingList();
			obj = (AbstractXMLObjectSAX) list;
		}
		
		return obj;
	}

	public static void main(String args[]) throws Exception {
		MessageEnvelope env = test();
		LogManager.logMsg("New envelope ----->");
		env.toStdOut();
	}


	public static MessageEnvelope test() throws Exception {
		String xmlStr = null;
		MessageEnvelope env = new MessageEnvelope();

		DownloadShoppingListResponse response = new DownloadShoppingListResponse();

		// create shopping list
		ShoppingList list = new ShoppingList();
		list.setName("Safeway shopping");
		
		// Items are grouped by subcategory; each group carries its own category and subcategory
		// labels plus its items.
		List<ItemsBySubcategory> ibsList = new ArrayList<ItemsBySubcategory>(); 

		ItemsBySubcategory itemsBySubcategory = new ItemsBySubcategory();

			List<PurchaseItem> items = new ArrayList<PurchaseItem>();

			PurchaseItem item = new PurchaseItem();

			item.setCategory("Grocery");
			item.setSubcategory("Beer & Wine");
			item.setName("Tsingtao Pure Draft");
			// Quantity is a float; here 2 units.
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

			PurchaseItem item2 = new PurchaseItem();

			item2.setCategory("Grocery");
			item2.setSubcategory("Soups & Canned Goods");
			// The two items in this group get no quantity or notes, so those fields keep whatever
			// defaults PurchaseItem has.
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
			
			// The list ends up with three groups in insertion order: Beer & Wine with one item,
			// Deli with one item, and Soups & Canned Goods with two items.
			list.setItems(ibsList);

					
		response.setList(list);
				
		env.setPayload(response);
		// Command is "DownloadShoppingListResponse"; unlike the request samples, no requestor or
		// device is set on this envelope.
		env.setCommand(response.getClass().getSimpleName());

		Class c = MessageEnvelope.class;
		xmlStr = env.getXMLEncodedStr();
		// Parsing the XML runs createChildObject for the ShoppingList element, so the returned
		// envelope holds a freshly built list.
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);

		return newEnv;
	}



}
