/*
 * Returns all shopping lists of a user as an envelope payload. While the XML is parsed, each
 * ShoppingList element that isChildObject accepts makes createChildObject append a new list to
 * lists and return it for filling, so lists keeps document order. The static test() builds one
 * list with two subcategory groups, encodes it and parses it back for main to print.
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

public final class DownloadShoppingListsByUserResponse extends AbstractXMLObjectSAX {

	
	/**
	 * Starts empty and non-null; parsing adds to it, so it must not be null when parsing runs,
	 * including after setLists.
	 */
	private List<ShoppingList> lists = new ArrayList<ShoppingList>();


	public List<ShoppingList> getLists() {
		return lists;
	}


	/**
	 * Replaces the reference itself, so lists parsed later are appended to the caller's list.
	 */
	public void setLists(List<ShoppingList> lists) {
		this.lists = lists;
	}



	protected boolean isChildObject(String name) {
		// Matches "ShoppingList" ignoring case.
		return name.equalsIgnoreCase(ShoppingList.class.getSimpleName());
	}

	/**
	 * Each matching name adds one new entry, so two ShoppingList elements give lists of size 2, in
	 * the order they appear; other names return null and add nothing.
	 */
	protected AbstractXMLObjectSAX createChildObject(String name) {
		AbstractXMLObjectSAX obj = null;
		
		if (name.equalsIgnoreCase(ShoppingList.class.getSimpleName())){
			obj = new ShoppingList();
			lists.add((ShoppingList)obj);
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
		
		DownloadShoppingListsByUserResponse response = new DownloadShoppingListsByUserResponse();
		
		// A local list, separate from the response's field until setLists swaps it in.
		List<ShoppingList>lists = new ArrayList<ShoppingList>();
		
		// create shopping list
		ShoppingList list = new ShoppingList();
		list.setName("Safeway");
		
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
			
			// This list holds two groups: Beer & Wine with one item at quantity 2, and Deli with
			// one item at quantity 1.
			list.setItems(ibsList);
			lists.add(list);
			
			// Replaces the response's initial empty list with this one-element list.
			response.setLists(lists);
				
		env.setPayload(response);
		env.setCommand(response.getClass().getSimpleName());

		Class c = MessageEnvelope.class;
		xmlStr = env.getXMLEncodedStr();
		// On parsing, the one ShoppingList element is appended to the new response's own empty
		// list.
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);

		return newEnv;
	}



}
