/*
 * Asks for the category of one item name, held in a single string field. Its test builds an
 * envelope with a requestor, a device and this payload, encodes it to XML and parses it back into
 * a new envelope for main to print.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.purchaseitem;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class GetItemSuggestiveCategoryRequest extends AbstractXMLObjectSAX{
	
	private String item 	= null;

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
		
		User requestor = new User();
		requestor.setLogin("testuser");
		requestor.setPassword("PLACEHOLDER_PASSWORD");
		env.setRequestor(requestor);
		
		env.setDevice("iPhone");
		
		GetItemSuggestiveCategoryRequest 		payload = new GetItemSuggestiveCategoryRequest();
		// With "Wonder Bread" here, the matching response test returns category "Grocery" and
		// subcategory "Bakery" for the same item.
		payload.setItem("Wonder Bread");
		
		env.setPayload(payload);
		env.setCommand(payload.getClass().getSimpleName());		
		Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();
		
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);
		return 	newEnv;
	}

}
