/*
 * Carries a mobile device id string as a request payload, with no nested objects. The test method
 * builds an envelope with a requestor, a device name and this payload, encodes it to XML and
 * parses it back, and main prints the parsed copy so it can be compared with the first printout.
 */
package com.quarorio.mobile.protocol.account;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class SyncUserAccountInfoRequest extends AbstractXMLObjectSAX {

	private String mobileDeviceId = null;

	public String getMobileDeviceId() {
		return this.mobileDeviceId;
	}

	public void setMobileDeviceId(String uuid) {
		this.mobileDeviceId = uuid;
	}

	/**
	 * Returning false means no tag inside this payload is built as a nested object.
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
		// requestor is the current user
		User user = new User();
		user.setLogin("SampleUser");
		user.setPassword("PASSWORD_PLACEHOLDER");
		env.setRequestor(user);
		env.setDevice("iPhone");
		SyncUserAccountInfoRequest request = new SyncUserAccountInfoRequest();
		// setMobileDeviceId stores any string as given; nothing in this class checks its form or
		// length.
		request.setMobileDeviceId("ASDFASDFASDFASDLFK23424242ASDFsa");
		env.setPayload(request);
		env.setCommand(request.getClass().getSimpleName());
		env.toStdOut();
		// round-trip it through the XML encoding and return it
		Class<MessageEnvelope> c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();
		// Returning the parsed copy shows whether the device id survives encoding and decoding.
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory
				.createInstance(c, xmlStr);
		return newEnv;

	}

}
