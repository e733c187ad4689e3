/*
 * Defines an empty response payload for a change to list sharing. It holds no fields and reports
 * no nested objects, so its XML form carries nothing beyond its own element. The static test
 * method places one in a MessageEnvelope with no requestor or device. It then encodes the envelope
 * to XML and parses it back into a new envelope, which main prints.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.sharing;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class ChangeShoppingListSharingResponse extends AbstractXMLObjectSAX {


	// ==================================================================================
	// ===================COMPLIES WITH AbstractXMLObjectSAX INTERFACE===================
	// ==================================================================================

	@Override
	protected boolean isChildObject(String elementName) {
		// Always false, since this response has nothing nested.
		return (false);
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String elementName) {
		return (null);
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
		ChangeShoppingListSharingResponse response = new ChangeShoppingListSharingResponse();
		env.setPayload(response);
		// The command becomes "ChangeShoppingListSharingResponse", the simple class name.
		env.setCommand(response.getClass().getSimpleName());

		// de-serialize incoming command
		Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);

		return(newEnv);
	}
}
