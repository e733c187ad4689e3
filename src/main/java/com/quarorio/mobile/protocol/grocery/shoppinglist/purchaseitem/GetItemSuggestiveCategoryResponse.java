/*
 * Answers a category lookup for one item with three strings: category, subcategory and the item
 * itself. Both XML hooks refuse every tag, so all three are plain values. The test fills every
 * field, round-trips the envelope through XML and returns the parsed copy for main to print.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class GetItemSuggestiveCategoryResponse extends AbstractXMLObjectSAX{
	
	private String category 		= null;
	private String subcategory 	= null;
	/**
	 * Repeats the item from the request, so a caller can match the answer to what it asked about.
	 */
	private String item 			= null;
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getSubcategory() {
		return subcategory;
	}
	public void setSubcategory(String subcategory) {
		this.subcategory = subcategory;
	}
	public String getItem() {
		return item;
	}
	public void setItem(String item) {
		this.item = item;
	}

	@Override
	protected boolean isChildObject(String tag) {
		return false;
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String tag) {
		return null;
	}
	
	public static void main(String[] args) throws Exception{
		MessageEnvelope env = test();
		LogManager.logMsg("New envelope ----->");
		env.toStdOut();
	}
	
	

	
	public static MessageEnvelope test() throws Exception{
		MessageEnvelope 				env= new MessageEnvelope();
		
		// A device is set but no requestor, so the requestor field of this envelope stays unset
		// through the round trip.
		env.setDevice("iPhone");
		
		GetItemSuggestiveCategoryResponse		payload = new GetItemSuggestiveCategoryResponse();
		// All three fields are set, so the printed copy shows whether each one survives encoding
		// and parsing.
		payload.setCategory("Grocery");
		payload.setSubcategory("Bakery");
		payload.setItem("Wonder Bread");
		env.setPayload(payload);
		env.setCommand(payload.getClass().getSimpleName());		
		Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();
		
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);
		return 	newEnv;
	}

}
