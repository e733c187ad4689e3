/*
 * Carries a store name and a store-name context id as an envelope payload, with no nested child
 * elements. The static test() fills an envelope, encodes it to XML and parses the XML back into a
 * new envelope for main to print, which exercises encoding and decoding together.
 */
package com.quarorio.mobile.protocol.grocery.search;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class DownloadWeeklySpecialSearchKeywordsRequest extends AbstractXMLObjectSAX {

	private String storeName = null;
	/**
	 * Both fields stay null unless their setters run; test() sets only storeName, so the context
	 * id is encoded while still null.
	 */
	private String storeNameContextId = null;


	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getStoreNameContextId() {
		return storeNameContextId;
	}

	public void setStoreNameContextId(String storeNameContextId) {
		this.storeNameContextId = storeNameContextId;
	}

	/**
	 * False for every element name, matching the null from createChildObject.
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
		DownloadWeeklySpecialSearchKeywordsRequest request = new DownloadWeeklySpecialSearchKeywordsRequest();
		request.setStoreName("Publix");
		
				
		env.setPayload(request);
		// Uses the simple class name as the command, here
		// "DownloadWeeklySpecialSearchKeywordsRequest".
		env.setCommand(request.getClass().getSimpleName());

		Class c = MessageEnvelope.class;
		xmlStr = env.getXMLEncodedStr();
		// The returned envelope is built from the XML string, not the one filled in above.
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);

		return newEnv;
	}



}
