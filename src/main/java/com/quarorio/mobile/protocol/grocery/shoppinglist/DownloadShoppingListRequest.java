/*
 * Requests one shopping list by its id, as an envelope payload with no nested child objects. The
 * static test() builds an envelope around it, encodes it to XML and parses it into a new envelope
 * that main prints.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.ProtocolConstants;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class DownloadShoppingListRequest extends AbstractXMLObjectSAX implements ProtocolConstants {

	/**
	 * Null until setListId is called.
	 */
	private String listId = null;

	
	public String getListId() {
		return listId;
	}
	public void setListId(String listId) {
		this.listId = listId;
	}


	
	/**
	 * False for every element name, matching the null from createChildObject.
	 */
	protected boolean isChildObject(String name) {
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

		// Unlike the search requests, this sample user gets only a login and password, with no
		// user id.
		User user = new User();
		user.setLogin("SampleShopper");
		user.setPassword("PASSWORD_PLACEHOLDER");

		env.setRequestor(user);

		env.setDevice("iPhone");
	
		// create subnodes
		DownloadShoppingListRequest request = new DownloadShoppingListRequest();
		request.setListId("test_list_id");
		
		env.setPayload(request);
		// The command becomes "DownloadShoppingListRequest", the payload's simple class name.
		env.setCommand(request.getClass().getSimpleName());

		Class c = MessageEnvelope.class;
		xmlStr = env.getXMLEncodedStr();
		// Returns the envelope rebuilt from XML, so the result reflects what survived encoding.
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);

		return newEnv;
	}



}
