/*
 * Carries one LowResImage photo as a request payload. isChildObject accepts only the LowResImage
 * tag, and createChildObject builds a new image, stores it in the field that getPhoto returns and
 * hands it back for filling. The test method sends an envelope with a requestor, a device name and
 * an empty image, round-trips it through XML and returns the parsed copy for main to print.
 */
package com.quarorio.mobile.protocol.account;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.LowResImage;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class UploadUserPhotoRequest extends AbstractXMLObjectSAX {

	private LowResImage photo = null;

	public LowResImage getPhoto() {
		return this.photo;
	}

	public void setPhoto(LowResImage value) {
		this.photo = value;
	}

	@Override
	protected boolean isChildObject(String childName) {
		// The match ignores case, so lowresimage also counts; every other tag is not nested.
		return childName.equalsIgnoreCase(LowResImage.class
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
		 // A matching tag replaces the field with a new image each time, so a repeated tag keeps
		 // only the last one; any other name returns null.
		 if (name.equalsIgnoreCase(LowResImage.class.getSimpleName())) {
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

		UploadUserPhotoRequest request = new UploadUserPhotoRequest();
		// The photo is newly constructed with nothing set on it, so the round trip covers only an
		// empty image.
		LowResImage photo = new LowResImage();
		request.setPhoto(photo);

		env.setPayload(request);
		env.setCommand(request.getClass().getSimpleName());
		env.toStdOut();

		// round-trip it through the XML encoding and return it
		Class<MessageEnvelope> c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();
		// Returning the parsed copy shows what the photo looks like after encoding and decoding.
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory
				.createInstance(c, xmlStr);
		return newEnv;

	}

}
