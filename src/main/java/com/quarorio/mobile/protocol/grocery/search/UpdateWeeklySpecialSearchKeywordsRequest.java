/*
 * Carries a store name, a store-name context id and a list of keyword strings as an envelope
 * payload, with no nested child objects. The static test() sets only the store name, encodes the
 * envelope to XML and parses it back into a new envelope for main to print.
 */
package com.quarorio.mobile.protocol.grocery.search;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

import java.util.ArrayList;
import java.util.List;

public final class UpdateWeeklySpecialSearchKeywordsRequest extends AbstractXMLObjectSAX {

	private String storeName = null;
	private String storeNameContextId = null;
	/**
	 * Begins empty and non-null; setKeywords replaces the reference outright, so a null argument
	 * leaves the field null.
	 */
	private List<String> keywords = new ArrayList<String>();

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
	 * Hands back the live list, not a copy, so changes made through it show up in this request.
	 */
	public List<String> getKeywords() {
		return keywords;
	}



	public void setKeywords(List<String> keywords) {
		this.keywords = keywords;
	}



	/**
	 * Returns false for every name, consistent with createChildObject returning null.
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
		UpdateWeeklySpecialSearchKeywordsRequest request = new UpdateWeeklySpecialSearchKeywordsRequest();
		// Only storeName is set, so the context id stays null and the keyword list stays empty in
		// the encoded form.
		request.setStoreName("Publix");
		
				
		env.setPayload(request);
		env.setCommand(request.getClass().getSimpleName());

		Class c = MessageEnvelope.class;
		xmlStr = env.getXMLEncodedStr();
		// The parsed envelope, not env, is returned.
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);

		return newEnv;
	}



}
