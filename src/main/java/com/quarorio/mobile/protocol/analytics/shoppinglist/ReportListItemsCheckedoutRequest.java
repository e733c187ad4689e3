/*
 * Carries a shopping-list id together with lists of purchase items and stores as an XML message
 * payload. isChildObject and createChildObject work as a pair: the first accepts only element
 * names matching PurchaseItem or Store, ignoring case, and the second builds an empty object for
 * such a name and appends it to items or stores, so children collect in the order they are
 * created. test builds a sample envelope, serializes it to XML and parses it back, and main prints
 * the parsed result.
 */
package com.quarorio.mobile.protocol.analytics.shoppinglist;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.Store;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem.PurchaseItem;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

import java.util.ArrayList;
import java.util.List;

public final class ReportListItemsCheckedoutRequest extends AbstractXMLObjectSAX {
	
	private String listId = null;
	/**
	 * Both lists start empty rather than null because createChildObject appends to them directly,
	 * so any list given to setItems or setStores must be non-null if parsing may follow.
	 */
	private List<PurchaseItem> items = new ArrayList<PurchaseItem>();
	private List<Store> stores = new ArrayList<Store>();
	
	public ReportListItemsCheckedoutRequest(){
	}

	public List<PurchaseItem> getItems() {
		return items;
	}

	/**
	 * The caller's list itself is kept, not a copy, so later changes through either reference show
	 * up in both.
	 */
	public void setItems(List<PurchaseItem> items) {
		this.items = items;
	}

	public List<Store> getStores() {
		return stores;
	}

	public void setStores(List<Store> stores) {
		this.stores = stores;
	}
	
	public String getListId() {
		return listId;
	}

	public void setListId(String listId) {
		this.listId = listId;
	}

	/* ****
	 * Methods required by the API engine
	 * ****
	 */
	@Override
	protected boolean isChildObject(String curElement) {
		boolean isChildObject = false;
		// Matching uses the simple class name and ignores case, so "purchaseitem" and
		// "PURCHASEITEM" both count.
		if (curElement.equalsIgnoreCase(PurchaseItem.class.getSimpleName())) {
			isChildObject = true;
		}
		else if (curElement.equalsIgnoreCase(Store.class.getSimpleName())) {
			isChildObject = true;
		}
		return isChildObject;
	}
	
	@Override
	protected AbstractXMLObjectSAX createChildObject(String childElement) {
		// Names that isChildObject rejects get null here, so a new child type has to be added to
		// both methods.
		AbstractXMLObjectSAX createdObj = null;
		if (childElement.equalsIgnoreCase(PurchaseItem.class.getSimpleName())) {
			PurchaseItem item = new PurchaseItem();
			// The item is appended while still empty, and the list holds the same reference that
			// is returned, so whatever fills the returned object also fills the list entry.
			items.add(item);
			createdObj = item;
		}
		else if (childElement.equalsIgnoreCase(Store.class.getSimpleName())) {
			Store store = new Store();
			stores.add(store);
			createdObj = store;
		}
		return createdObj;
	}
	
	/* ***********
	 * Methods for testing
	 * ***********
	 */
	public static void main(String args []) throws Exception {
		MessageEnvelope env = ReportListItemsCheckedoutRequest.test();
		LogManager.logMsg("New envelope ----->");
		env.toStdOut();
	}
	
	/**
	 * The stores list stays empty, and item3 and item4 get no quantity or unit price, so they keep
	 * whatever defaults PurchaseItem gives them.
	 */
	public static MessageEnvelope test() throws Exception {
		// Create basic envelope stuff
		MessageEnvelope env = new MessageEnvelope();
		User user = new User();
		user.setLogin("testuser");
		user.setPassword("TEST_PASSWORD_PLACEHOLDER");
		env.setRequestor(user);
		env.setDevice("iPhone");
		
		// Create the request and add to envelope
		ReportListItemsCheckedoutRequest request = new ReportListItemsCheckedoutRequest();
		
		List<PurchaseItem> items = new ArrayList<PurchaseItem>();
		PurchaseItem item1 = new PurchaseItem();
		item1.setCategory("Grocery");
		item1.setSubcategory("Beer & Wine");
		item1.setName("Tsingtao Pure Draft");
		item1.setQuantity(2);
		item1.setUnitPrice(5.99f);
		item1.setNotes("check date!");
		items.add(item1);
		PurchaseItem item2 = new PurchaseItem();
		item2.setCategory("Grocery");
		item2.setSubcategory("Deli");
		item2.setName("Tyson fresh young chicken");
		item2.setQuantity(1);
		item2.setUnitPrice(11.99f);
		items.add(item2);
		PurchaseItem item3 = new PurchaseItem();
		item3.setCategory("Grocery");
		item3.setSubcategory("Soups & Canned Goods");
		item3.setName("Ahmad Tea Quartet Flavor");
		items.add(item3);
		PurchaseItem item4 = new PurchaseItem();
		item4.setCategory("Grocery");
		item4.setSubcategory("Soups & Canned Goods");
		item4.setName("Numi Loose Tea");
		items.add(item4);
		request.setItems(items);
		
		env.setPayload(request);
		
		// Add the command
		env.setCommand(request.getClass().getSimpleName());
		
		// Serialize to XML
		Class<MessageEnvelope> c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();
		
		// Parse the message & build the object graph
		MessageEnvelope newEnv = (MessageEnvelope)XMLObjectFactory.createInstance(c, xmlStr);
		return newEnv;
	}

}
