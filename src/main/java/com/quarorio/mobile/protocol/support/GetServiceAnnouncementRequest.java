package com.quarorio.mobile.protocol.support;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

/**
 * XMLObject request to get ANY service announcement from the network -- that currently reside on host server.
 *  --> Allows system administrator to typically communicate info about the network to users.
 */
public final class GetServiceAnnouncementRequest extends AbstractXMLObjectSAX {

	/* Constructor */
	public GetServiceAnnouncementRequest() {
		super();
	}

	/* Configuring SAX parser specific behaviour */
	@Override
	protected boolean isChildObject(String name) {
		return false;
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String name) {
		return null;
	}

	//////////////////////////////////
	///// TEST METHODS
	/////////////////////////////////

	public static void main(String[] args) throws Exception {
		MessageEnvelope env = GetServiceAnnouncementRequest.test();
		LogManager.logMsg("New envelope ----->");
		env.toStdOut();
	}

	/**
	 * Builds an envelope with a sample user and this request, then encodes it to XML and decodes
	 * it again. The returned envelope is what a receiver would rebuild from the wire.
	 */
	public static MessageEnvelope test() throws Exception {

		//Setup envelope
		MessageEnvelope env = new MessageEnvelope();
		User user = new User();
		user.setLogin("TestUser");
		user.setPassword("PASSWORD_PLACEHOLDER");
		env.setRequestor(user);
		env.setDevice("iPhone");

		//Setup Request
		GetServiceAnnouncementRequest request = new GetServiceAnnouncementRequest();
		env.setPayload(request);
		// The command string is the simple class name, so renaming this class changes the command
		// sent.
		env.setCommand(request.getClass().getSimpleName());

		Class envelopeClass = MessageEnvelope.class;

		//This is what we send from say the client
		String xmlStr = env.getXMLEncodedStr();

		//This is what we bring in on the server
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(envelopeClass, xmlStr);

		return newEnv;
	}
}
