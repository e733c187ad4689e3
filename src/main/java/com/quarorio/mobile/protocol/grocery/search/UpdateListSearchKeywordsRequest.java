/*
 * Carries a list identifier and a list of keyword strings as an envelope payload, with no nested
 * child objects. The static test() sets only the list id, encodes the envelope to XML and parses
 * it back into a new envelope that main prints.
 */
package com.quarorio.mobile.protocol.grocery.search;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

import java.util.ArrayList;
import java.util.List;

public final class UpdateListSearchKeywordsRequest extends AbstractXMLObjectSAX {

	String listId = null;
	/**
	 * Starts as an empty ArrayList; setKeywords swaps in the caller's reference, so passing null
	 * makes getKeywords return null.
	 */
	private List<String> keywords = new ArrayList<String>();
	
	
	public String getListId() {
		return listId;
	}



	public void setListId(String listId) {
		this.listId = listId;
	}

	
	/**
	 * Returns the field itself, so adding to the returned list changes this request.
	 */
	public List<String> getKeywords() {
		return keywords;
	}

	public void setKeywords(List<String> keywords) {
		this.keywords = keywords;
	}

	/**
	 * False for any element name; createChildObject likewise returns null.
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
		UpdateListSearchKeywordsRequest request = new UpdateListSearchKeywordsRequest();
		// Keywords are left untouched, so the encoded request carries an empty keyword list.
		request.setListId("2342423242wffdfdfd");
		
				
		env.setPayload(request);
		env.setCommand(request.getClass().getSimpleName());

		Class c = MessageEnvelope.class;
		xmlStr = env.getXMLEncodedStr();
		// Decodes the XML into a new envelope, which is what test() returns.
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);

		return newEnv;
	}



}
