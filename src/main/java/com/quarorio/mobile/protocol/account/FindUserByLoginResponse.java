/*
 * Returns one User as a response payload and rebuilds it when the message is parsed from XML.
 * isChildObject marks the User tag as a nested object, and createChildObject makes the User object
 * that getUser later returns. The test method fills a sample user, wraps it in an envelope and
 * round-trips it through XML for main to print.
 */
package com.quarorio.mobile.protocol.account;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class FindUserByLoginResponse extends AbstractXMLObjectSAX {

	private User user = null;

	public User getUser() {
		return this.user;
	}

	public void setUser(User value) {
		this.user = value;
	}

	@Override
	protected boolean isChildObject(String childName) {
		// The match ignores case against the simple class name, so user and USER both count as the
		// nested User tag.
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
			// Each call replaces the field with a new User and returns that object, so the object
			// being filled is the one getUser returns; a second User tag would replace the first.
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

		FindUserByLoginResponse response = new FindUserByLoginResponse();
		// create a user object with sample data
		User user = new User();
		user.setLogin("DemoUser");
		user.setBio("Grocery shopping made smarter and easier!");
		user.setCity("Cupertino");
		user.setState("CA");
		user.setZipCode("95014");
		user.setEmail("demouser@mail.example");
		user.setFirstName("DemoUser");
		user.setLastName("D");
		user.setImageUrl("www.images.example/images?id=234224224lskfjsldf");
		response.setUser(user);

		// No requestor or device is set here; only the payload and the command go into the
		// envelope.
		env.setPayload(response);
		env.setCommand(response.getClass().getSimpleName());
		env.toStdOut();
		// round-trip it through the XML encoding and return it
		Class<MessageEnvelope> c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();
		// The parsed copy is returned rather than env, so main prints the result of the round
		// trip.
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory
				.createInstance(c, xmlStr);
		return newEnv;

	}

}
