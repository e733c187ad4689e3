/*
 * Carries a request to delete one shopping list, named by its listId, as an XML-mapped message
 * payload with no nested child elements. The static test wraps it in an envelope with a requestor
 * and device, encodes the envelope to XML and parses that text back, and main logs and prints the
 * parsed copy.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.change;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.ProtocolConstants;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class DeleteShoppingListRequest extends AbstractXMLObjectSAX implements ProtocolConstants {

	private String listId = null;

	public DeleteShoppingListRequest() {
	}

	public String getListId() {
		return listId;
	}

	public void setListId(String listId) {
		this.listId = listId;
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
		User user = new User();
		user.setLogin("test_user");
		user.setPassword("PASSWORD_PLACEHOLDER");
		env.setRequestor(user);
		env.setDevice("iPhone");

		DeleteShoppingListRequest request = new DeleteShoppingListRequest();
		request.setListId("test_list_id");
		env.setPayload(request);
		
		// The command string is the payload's simple class name, here "DeleteShoppingListRequest",
		// so the command and the payload type always agree.
		env.setCommand(request.getClass().getSimpleName());
		
		Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();
		// Parsing starts from the envelope class, and the returned copy, not env, is what main
		// prints.
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);
		return newEnv;
	}
}
