/*
 * Holds a user id as a response payload, with no nested objects. Its test method wraps an instance
 * whose id is never set in an envelope and round-trips it through XML.
 */
package com.quarorio.mobile.protocol.account;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class RegisterUserResponse extends AbstractXMLObjectSAX {

	private String userId = null;

	public String getUserId() {
		return this.userId;
	}

	public void setUserId(String value) {
		this.userId = value;
	}

	/**
	 * Returning false means no tag inside this payload is built as a nested object.
	 */
	@Override
	protected boolean isChildObject(String childName) {
		return false; 
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String name) {
		return null;
	}

	public static void main(String args[]) throws Exception {
		MessageEnvelope env = test();
		LogManager.logMsg("New envelope ----->");
		env.toStdOut();
	}

	public static MessageEnvelope test() throws Exception {
		MessageEnvelope env = new MessageEnvelope();


		// userId stays null, so the test covers only a payload with no id.
		RegisterUserResponse response = new RegisterUserResponse();

		env.setPayload(response);
		env.setCommand(response.getClass().getSimpleName());
		env.toStdOut();
		// round-trip it through the XML encoding and return it
		Class<MessageEnvelope> c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();
		// The copy parsed from the XML string is what main prints.
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory
				.createInstance(c, xmlStr);
		return newEnv;

	}

}
