/*
 * Defines a request payload with no fields and no nested objects, so its content is only its own
 * element. The test places the requestor and device on the surrounding MessageEnvelope instead.
 * The static test method builds such an envelope, encodes it to XML and parses it back with
 * XMLObjectFactory, and main prints the rebuilt envelope.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.sharing;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class FindSharedShoppingListPreviewsRequest extends AbstractXMLObjectSAX {

	// ==================================================================================
	// ===================COMPLIES WITH AbstractXMLObjectSAX INTERFACE===================
	// ==================================================================================

	@Override
	protected boolean isChildObject(String elementName) {
		// Always false, as there is nothing nested to parse.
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

		User user = new User();
		user.setLogin("AlexP");
		user.setPassword("PASSWORD_PLACEHOLDER");
		env.setRequestor(user);

		env.setDevice("iPhone");

		// The payload has no values to set, so it is attached just as built.
		FindSharedShoppingListPreviewsRequest request = new FindSharedShoppingListPreviewsRequest();
		env.setPayload(request);
		env.setCommand(request.getClass().getSimpleName());

		// de-serialize incoming command
		Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);

		return(newEnv);
	}
}
