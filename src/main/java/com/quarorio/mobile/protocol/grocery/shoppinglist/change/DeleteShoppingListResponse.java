/*
 * Empty response to a list deletion: it has no fields and accepts no child elements, so it carries
 * no data of its own. The static test puts it in an envelope with no requestor or device, encodes
 * that to XML, parses it back and returns the copy for main to print.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.change;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class DeleteShoppingListResponse extends AbstractXMLObjectSAX {

	public DeleteShoppingListResponse() {
	}

	@Override
	protected boolean isChildObject(String elementName) {
		return false;
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String elementName) {
		return null;
	}
	
	public static void main(String[] args) throws Exception {
		MessageEnvelope env = test();
		LogManager.logMsg("New envelope ----->");
		env.toStdOut();
	}

	// Builds a sample envelope and parses it back from its XML encoding.
	public static MessageEnvelope test() throws Exception {
		MessageEnvelope env = new MessageEnvelope();
		
		DeleteShoppingListResponse response = new DeleteShoppingListResponse();
		env.setPayload(response);
		
		// The command is "DeleteShoppingListResponse", the payload's simple class name.
		env.setCommand(response.getClass().getSimpleName());
		
		Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);
		return newEnv;
	}

}
