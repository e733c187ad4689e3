/*
 * Returns a User and a result code string as a response payload. Only the User tag is treated as a
 * nested object, and createChildObject stores the new User in the field that getUser returns.
 * Three string constants are declared next to the result code. The test method round-trips an
 * instance with both fields null through an XML-encoded envelope.
 */
package com.quarorio.mobile.protocol.account;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class SyncUserAccountInfoResponse extends AbstractXMLObjectSAX {

	/**
	 * These are plain public strings; setResultCode accepts any value, not only one of these
	 * three.
	 */
	public static final String USER_AUTHENTICATED = "UserAuthenticated";

	public static final String DEVICE_AUTHENTICATED = "DeviceAuthenticated";

	public static final String NEW_DEVICE_DETECTED = "NewDeviceDetected";

	private User user = null;

	private String resultCode = null;

	public User getUser() {
		return this.user;
	}

	public void setUser(User value) {
		this.user = value;
	}

	public String getResultCode() {
		return this.resultCode;
	}

	public void setResultCode(String value) {
		this.resultCode = value;
	}

	@Override
	protected boolean isChildObject(String childName) {
		// The match ignores case, so user or USER counts as the nested User tag; resultCode is not
		// a nested object.
		return childName.equalsIgnoreCase(User.class.getSimpleName());
	}

	/**
	 * @param name
	 *            the xml tag name
	 * @return instance of the class corresponding to the tag name, null if none
	 *         was found
	 */
	@Override
	protected AbstractXMLObjectSAX createChildObject(String name) {
		AbstractXMLObjectSAX aXMLObject = null;
		if (name.equalsIgnoreCase(User.class.getSimpleName())) {
			// Each call replaces the field with a new User and returns it, so the object being
			// filled is the one getUser returns.
			user = new User();
			aXMLObject = user;
		} 
		return aXMLObject;
	}

	public static void main(String args[]) throws Exception {
		MessageEnvelope env = test();
		LogManager.logMsg("New envelope ----->");
		env.toStdOut();
	}

	public static MessageEnvelope test() throws Exception {
		MessageEnvelope env = new MessageEnvelope();


		// Both user and resultCode stay null, so the test covers only an empty response.
		SyncUserAccountInfoResponse response = new SyncUserAccountInfoResponse();

		env.setPayload(response);
		env.setCommand(response.getClass().getSimpleName());
		env.toStdOut();
		// round-trip it through the XML encoding and return it
		Class<MessageEnvelope> c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory
				.createInstance(c, xmlStr);
		return newEnv;

	}

}
