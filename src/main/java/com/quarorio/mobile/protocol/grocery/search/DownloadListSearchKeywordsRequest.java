/*
 * Carries a list identifier as the payload of a message envelope, as a leaf object that declares
 * no nested child elements. The static test() wraps an instance in an envelope, encodes the
 * envelope to XML and parses that XML into a new envelope. main prints that parsed envelope.
 */
package com.quarorio.mobile.protocol.grocery.search;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class DownloadListSearchKeywordsRequest extends AbstractXMLObjectSAX {

	/**
	 * Package-private, and null until setListId is called.
	 */
	String listId = null;

	public String getListId() {
		return listId;
	}

	public void setListId(String listId) {
		this.listId = listId;
	}

	/**
	 * Answers false for every element name, which agrees with createChildObject returning null for
	 * any name.
	 */
	protected boolean isChildObject(String name) {
		return false;
	}

	protected AbstractXMLObjectSAX createChildObject(String name) {
		return null;
	}

	public static void main(String args[]) throws Exception {
		MessageEnvelope env = test();
		LogManager.logMsg("New envelope ----->");
		env.toStdOut();
	}


	public static MessageEnvelope test() throws Exception {
		String xmlStr = null;
		MessageEnvelope env = new MessageEnvelope();

		User user = new User();
		user.setUserId("SampleShopper_ID");
		user.setLogin("SampleShopper");
		user.setPassword("PASSWORD_PLACEHOLDER");

		env.setRequestor(user);

		env.setDevice("iPhone");
	
		// create subnodes
		DownloadListSearchKeywordsRequest request = new DownloadListSearchKeywordsRequest();
		request.setListId("2342423242wffdfdfd");
		
				
		env.setPayload(request);
		// The command is the payload's simple class name, here
		// "DownloadListSearchKeywordsRequest".
		env.setCommand(request.getClass().getSimpleName());

		Class c = MessageEnvelope.class;
		xmlStr = env.getXMLEncodedStr();
		// Parses the encoded string into a fresh envelope, so callers get the round-tripped copy
		// and not env itself.
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);

		return newEnv;
	}



}
