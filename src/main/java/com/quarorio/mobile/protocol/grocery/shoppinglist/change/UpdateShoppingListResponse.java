/*
 * Answers a full list update with the list's id and a last-modified time string, and has no child
 * elements. The static test sets only listId, wraps the response in an envelope with no requestor,
 * encodes it and parses it back.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.change;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class UpdateShoppingListResponse extends AbstractXMLObjectSAX {

	private String listId = null;
	/**
	 * Kept as a string; the test leaves it null.
	 */
	private String timeLastModified = null;

	public UpdateShoppingListResponse() {
	}

	public String getListId() {
		return listId;
	}

	public void setListId(String listId) {
		this.listId = listId;
	}

	public String getTimeLastModified() {
		return timeLastModified;
	}

	public void setTimeLastModified(String t) {
		this.timeLastModified = t;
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
		
		UpdateShoppingListResponse response = new UpdateShoppingListResponse();
		response.setListId("test_list_id");
		env.setPayload(response);
		
		// The command is "UpdateShoppingListResponse", from the class's simple name.
		env.setCommand(response.getClass().getSimpleName());
		
		Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();
		// Round trip through XML text; main prints the parsed copy rather than env.
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);
		return newEnv;
	}
}
