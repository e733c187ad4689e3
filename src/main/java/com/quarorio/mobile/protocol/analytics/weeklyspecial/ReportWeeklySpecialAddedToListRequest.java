/*
 * Payload reporting that a weekly special was added to a list: a list id, a promotion's id and
 * title, and one Store. Only a Store element counts as a nested object, and createChildObject puts
 * the new Store straight into the store field rather than into a list. test builds an envelope
 * with a sample requestor and device around an empty request, round-trips it through XML and
 * returns the parsed envelope.
 */
package com.quarorio.mobile.protocol.analytics.weeklyspecial;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.Store;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class ReportWeeklySpecialAddedToListRequest extends AbstractXMLObjectSAX {
	
	private String listId = null;
	private String promotionId = null;
	private String promotionTitle = null;
	/**
	 * Holds a single store, assigned only by setStore or by createChildObject during parsing.
	 */
	private Store store = null;
	
	public ReportWeeklySpecialAddedToListRequest() { }
	
	public String getPromotionId() {
		return promotionId;
	}

	public void setPromotionId(String promotionId) {
		this.promotionId = promotionId;
	}

	public String getPromotionTitle() {
		return promotionTitle;
	}

	public void setPromotionTitle(String promotionTitle) {
		this.promotionTitle = promotionTitle;
	}
	
	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}
	
	public String getListId() {
		return listId;
	}

	public void setListId(String listId) {
		this.listId = listId;
	}

	/* ****
	 * Methods required by the API engine
	 * ****
	 */
	@Override
	protected boolean isChildObject(String curElement) {
		boolean isChildObject = false;
		if (curElement.equalsIgnoreCase(Store.class.getSimpleName())) {
			isChildObject = true;
		}
		return isChildObject;
	}
	

	@Override
	protected AbstractXMLObjectSAX createChildObject(String childElement) {
		AbstractXMLObjectSAX createdObj = null;
		if (childElement.equalsIgnoreCase(Store.class.getSimpleName())) {
			// Each matching element makes a new Store that overwrites this field, so with several
			// Store elements only the last one created is kept.
			this.store = new Store();
			createdObj = this.store;
		}
		return createdObj;
	}

	/* ***********
	 * Methods for testing
	 * ***********
	 */
	public static void main(String args []) throws Exception {
		MessageEnvelope env = ReportWeeklySpecialAddedToListRequest.test();
		LogManager.logMsg("New envelope ----->");
		env.toStdOut();
	}
	
	/**
	 * None of the four payload fields is set here, so the request is serialized with its null
	 * defaults and only the envelope header carries sample values.
	 */
	public static MessageEnvelope test() throws Exception {
		// Create basic envelope stuff
		MessageEnvelope env = new MessageEnvelope();
		User user = new User();
		user.setLogin("testuser");
		user.setPassword("TEST_PASSWORD_PLACEHOLDER");
		env.setRequestor(user);
		env.setDevice("iPhone");
		
		// Create payload
		ReportWeeklySpecialAddedToListRequest request = new ReportWeeklySpecialAddedToListRequest();
		
		// Add the payload
		env.setPayload(request);
		
		// Add the command
		env.setCommand(request.getClass().getSimpleName());
		
		// Serialize to XML
		Class<MessageEnvelope> c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();
		
		// Parse the message & build the object graph
		MessageEnvelope newEnv = (MessageEnvelope)XMLObjectFactory.createInstance(c, xmlStr);
		return newEnv;
	}

}
