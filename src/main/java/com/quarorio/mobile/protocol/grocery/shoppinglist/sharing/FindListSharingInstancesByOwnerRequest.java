/*
 * Carries one list identifier as a request payload inside a MessageEnvelope, encoded and parsed as
 * XML through the AbstractXMLObjectSAX base, with no nested objects. The static test method puts a
 * requestor, a device name and this payload on an envelope and sets the command to the simple
 * class name. It then encodes the envelope to XML and builds a new envelope from it with
 * XMLObjectFactory, which main prints.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.sharing;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class FindListSharingInstancesByOwnerRequest extends AbstractXMLObjectSAX {
	/**
	 * Starts null and takes any string; no format is checked here.
	 */
	private String listId = null;

	/**
	 * Expose list identifier to caller.
	 * <br>
	 */
	public String getListId() {
		return listId;
	}

	/**
	 * Let caller set list identifier.
	 * <br>
	 */
	public void setListId(String listId) {
		this.listId = listId;
	}


	// ==================================================================================
	// ===================COMPLIES WITH AbstractXMLObjectSAX INTERFACE===================
	// ==================================================================================

	@Override
	protected boolean isChildObject(String elementName) {
		// Always false, so the payload consists of its own field only.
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

		FindListSharingInstancesByOwnerRequest request = new FindListSharingInstancesByOwnerRequest();
		request.setListId("SAfeway list ID");
		env.setPayload(request);
		// The command becomes "FindListSharingInstancesByOwnerRequest". Both the payload and the
		// command are in place before the envelope is encoded.
		env.setCommand(request.getClass().getSimpleName());

		// de-serialize incoming command
		Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);

		return(newEnv);
	}
}
