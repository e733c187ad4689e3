/*
 * A response payload with no fields; both XML hooks refuse every tag. Its test wraps a new
 * instance in a MessageEnvelope, names the command after the class, and parses the encoded XML
 * back into a new envelope for main to print.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.email;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class EmailShoppingListResponse extends AbstractXMLObjectSAX{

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
		// Unlike the request tests, no requestor or device is set, so only the command and the
		// empty payload go through the round trip.
		MessageEnvelope 				env= new MessageEnvelope();
		
		EmailShoppingListResponse		payload = new EmailShoppingListResponse();
		
		env.setPayload(payload);
		env.setCommand(payload.getClass().getSimpleName());		
		Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();
		
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);
		return 	newEnv;
	}

}
