/*
 * Asks for the shopping lists of the requesting user and carries no fields of its own. The static
 * test() sends it inside an envelope that names the user, encodes it to XML and parses it back for
 * main to print.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class DownloadShoppingListsByUserRequest extends AbstractXMLObjectSAX {

	// no param for this request

	protected boolean isChildObject(String name) {
		// Returns false for every element name; with no fields, there are no nested objects to
		// create.
		return false;
	}

	protected AbstractXMLObjectSAX createChildObject(String name) {
		return null;
	}

	public static void main(String args[]) throws Exception {
		MessageEnvelope env = test();
		LogManager.logMsg("New envelope ----->");
		env.toStdOut();
	}


	public static MessageEnvelope test() throws Exception {
		String xmlStr = null;
		MessageEnvelope env = new MessageEnvelope();

		User user = new User();
		// The login and password are the only user details set; no user id is given.
		user.setLogin("SampleShopper");
		user.setPassword("PASSWORD_PLACEHOLDER");

		env.setRequestor(user);

		env.setDevice("iPhone");
	
		// create subnodes
		DownloadShoppingListsByUserRequest request = new DownloadShoppingListsByUserRequest();
		
		// With an empty payload, the requestor set above is the only user information placed in
		// the envelope.
		env.setPayload(request);
		env.setCommand(request.getClass().getSimpleName());

		Class c = MessageEnvelope.class;
		xmlStr = env.getXMLEncodedStr();
		// Returns the envelope parsed from the encoded XML.
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);

		return newEnv;
	}



}
