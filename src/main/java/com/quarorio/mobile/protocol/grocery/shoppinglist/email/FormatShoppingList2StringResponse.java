/*
 * Holds one response value, the shopping list as a Base64-encoded string; both XML hooks refuse
 * every tag. Its test encodes an envelope that holds an empty instance to XML and parses it back
 * for main to print.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.email;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

/**
 * Carries the formatted shopping list, Base64-encoded.
 */
public final class FormatShoppingList2StringResponse extends AbstractXMLObjectSAX{
	
	private String 		base64EncodedList 	= null;

	public String getBase64EncodedList() {
		return base64EncodedList;
	}

	/**
	 * Stores the string as given; no Base64 encoding or checking happens in this class, so the
	 * caller must pass text that is already encoded.
	 */
	public void setBase64EncodedList(String encodedList) {
		this.base64EncodedList = encodedList;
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
		
		// The encoded list is left null, so the round trip checks only the envelope and command.
		FormatShoppingList2StringResponse		payload = new FormatShoppingList2StringResponse();
		
		env.setPayload(payload);
		env.setCommand(payload.getClass().getSimpleName());		
		Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();
		
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);
		return 	newEnv;
	}

}
