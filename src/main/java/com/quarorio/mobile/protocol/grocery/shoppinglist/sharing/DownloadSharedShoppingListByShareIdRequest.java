/*
 * Holds a single share identifier as a request payload. It travels in a MessageEnvelope and is
 * converted to and from XML by the AbstractXMLObjectSAX base, with no nested objects. The static
 * test method puts a requestor with login and password and a device name on the envelope, then
 * sets the share identifier. It encodes the envelope to XML and parses it back with
 * XMLObjectFactory, and main logs and prints the rebuilt envelope.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.sharing;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class DownloadSharedShoppingListByShareIdRequest extends AbstractXMLObjectSAX {
	/**
	 * Starts null; nothing here checks that it is set before the request is encoded.
	 */
	private String shareId = null;

	/**
	 * Expose list sharing identifier to caller.
	 * <br>
	 */
	public String getShareId() {
		return shareId;
	}

	/**
	 * Let caller set list sharing identifier.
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
		return (false);
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String elementName) {
		// Null for every element name, consistent with isChildObject always returning false.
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
		// The requestor and device are set on the envelope, not on this payload, so the payload
		// itself carries only the share identifier.
		env.setRequestor(user);

		env.setDevice("iPhone");

		DownloadSharedShoppingListByShareIdRequest request = new DownloadSharedShoppingListByShareIdRequest();
		request.setShareId("Safeway_shopping_share_id");
		env.setPayload(request);
		env.setCommand(request.getClass().getSimpleName());

		// de-serialize incoming command
		Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);

		return(newEnv);
	}
}
