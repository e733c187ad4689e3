/*
 * Holds a response payload with a single flag and no child objects. test sends a fresh instance
 * through XML encoding and parsing inside an envelope, and main prints the rebuilt envelope.
 */
package com.quarorio.mobile.protocol.grocery.weeklyspecial;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class GetZipCodeWeeklySpecialManifestsResponse extends AbstractXMLObjectSAX {
	
	/**
	 * Defaults to false.
	 */
	private boolean featuredSpecialsServed = false;

	public boolean isFeaturedSpecialsServed() {
		return featuredSpecialsServed;
	}

	public void setFeaturedSpecialsServed(boolean featuredSpecialsServed) {
		this.featuredSpecialsServed = featuredSpecialsServed;
	}

	@Override
	protected boolean isChildObject(String name) {
		return false;
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String name) {
		return null;
	}

	
	public static void main(String[] args) throws Exception {
		 MessageEnvelope env = test();
		 LogManager.logMsg("New envelope ----->");
		 env.toStdOut();
	}


	public static MessageEnvelope test() throws Exception {
		
		MessageEnvelope env = new MessageEnvelope();
		// The flag is left at false, so the round trip carries only the default.
		GetZipCodeWeeklySpecialManifestsResponse response = new GetZipCodeWeeklySpecialManifestsResponse();
		env.setPayload(response);
		// The command is the payload's simple class name, here
		// "GetZipCodeWeeklySpecialManifestsResponse".
		env.setCommand(response.getClass().getSimpleName());

		Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();

		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);
		return newEnv;
	}

}
