/*
 * Returns one sharing identifier as a response payload, converted to and from XML through the
 * AbstractXMLObjectSAX base, with no nested objects. The static test method sets an identifier and
 * puts the response in a MessageEnvelope with no requestor or device. It encodes the envelope to
 * XML and parses it back into a new envelope, which main logs and prints.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.sharing;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class InitiateShoppingListSharingResponse extends AbstractXMLObjectSAX {
	/**
	 * Starts null, so a response that is never given an identifier carries none.
	 */
	private String shareId = null;

	/**
	 * Expose sharing identifier to caller.
	 * <br>
	 */
	public String getShareId() {
		return shareId;
	}

	/**
	 * Let caller set sharing identifier.
	 * <br>
	 */
	public void setShareId(String shareId) {
		this.shareId = shareId;
	}


	// ==================================================================================
	// ===================COMPLIES WITH AbstractXMLObjectSAX INTERFACE===================
	// ==================================================================================

	@Override
	protected boolean isChildObject(String elementName) {
		// Always false; the identifier is a plain field, not a nested object.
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

		InitiateShoppingListSharingResponse response = new InitiateShoppingListSharingResponse();
		// Any string is accepted here; no format is enforced.
		response.setShareId("Ssdfsdfsdfsdf_ID");

		env.setPayload(response);
		env.setCommand(response.getClass().getSimpleName());

		// de-serialize incoming command
		Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);

		return(newEnv);
	}
}
