/*
 * Carries an updated profile as a User, an optional new password string and an optional
 * LowResImage photo as a request payload. Only the User and LowResImage tags are nested objects;
 * createChildObject builds whichever one is seen, stores it in its field and returns it for
 * filling. The test method sends an envelope with a requestor and a separate profile user,
 * round-tripped through XML for main to print.
 */
package com.quarorio.mobile.protocol.account;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.LowResImage;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class UpdateUserProfileRequest extends AbstractXMLObjectSAX {

	private User user = null;
	
	/**
	 * A plain string beside the user; isChildObject does not list it, so it is never built as a
	 * nested object.
	 */
	private String newPassword = null;

	private LowResImage photo = null;

	public User getUser() {
		return this.user;
	}

	public void setUser(User value) {
		this.user = value;
	}

	public String getNewPassword() {
		return this.newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}
	
	public LowResImage getPhoto() {
		return this.photo;
	}

	public void setPhoto(LowResImage value) {
		this.photo = value;
	}

	@Override
	protected boolean isChildObject(String childName) {
		// Both names are compared ignoring case; any other tag, including one for the new
		// password, is not treated as nested.
		return childName.equalsIgnoreCase(User.class.getSimpleName())
				|| childName.equalsIgnoreCase(LowResImage.class
						.getSimpleName());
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
		// The else-if chain sends each tag to its own field; an unknown name returns null and
		// leaves user and photo as they were.
		if (name.equalsIgnoreCase(User.class.getSimpleName())) {
			// Replacing the field on each call means a repeated tag keeps only the last object.
			user = new User();
			aXMLObject = user;
		} else if (name.equalsIgnoreCase(LowResImage.class.getSimpleName())) {
			photo = new LowResImage();
			aXMLObject = photo;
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
		// requestor is the current user
		User user = new User();
		user.setLogin("SampleUser");
		user.setPassword("PASSWORD_PLACEHOLDER");
		env.setRequestor(user);
		env.setDevice("iPhone");

		// the updated profile
		User user1 = new User();
		user1.setLogin("SampleUser");
		user1.setPassword("PASSWORD_PLACEHOLDER");
		user1.setEmail("sampleuser@mail.example");
		user1.setCity("Cupertino");
		user1.setState("CA");
		user1.setZipCode("95014");

		UpdateUserProfileRequest request = new UpdateUserProfileRequest();
		// newPassword and photo stay null, so this round trip covers only the user part of the
		// payload.
		request.setUser(user1);

		env.setPayload(request);
		env.setCommand(request.getClass().getSimpleName());
		env.toStdOut();

		// round-trip it through the XML encoding and return it
		Class<MessageEnvelope> c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();
		// The copy parsed from XML is returned, so main prints what decoding produced.
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory
				.createInstance(c, xmlStr);
		return newEnv;

	}

}
