/*
 * Response payload with no fields and no nested objects. Its test method places an instance in an
 * envelope whose command is the class's simple name, then round-trips it through XML.
 */
package com.quarorio.mobile.protocol.account;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class UpdateUserProfileResponse extends AbstractXMLObjectSAX {

	/**
	 * No tag is treated as nested, in line with a class that has no fields of its own.
	 */
	@Override
	protected boolean isChildObject(String childName) {
		return false;
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String childName) {
		return null;
	}

	public static void main(String args[]) throws Exception {
		MessageEnvelope env = test();
		LogManager.logMsg("New envelope ----->");
		env.toStdOut();
	}

	public static MessageEnvelope test() throws Exception {
		MessageEnvelope env = new MessageEnvelope();


		UpdateUserProfileResponse response = new UpdateUserProfileResponse();

		env.setPayload(response);
		// With an empty payload, the command name UpdateUserProfileResponse is the only thing that
		// marks what this envelope answers.
		env.setCommand(response.getClass().getSimpleName());
		env.toStdOut();
		// round-trip it through the XML encoding and return it
		Class<MessageEnvelope> c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();
		// The parsed copy is returned so main can print the envelope after decoding.
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory
				.createInstance(c, xmlStr);
		return newEnv;

	}

}
