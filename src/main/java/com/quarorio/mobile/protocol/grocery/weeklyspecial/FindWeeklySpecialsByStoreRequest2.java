/*
 * Holds the parameters of a request for weekly specials at one store, carried as the payload of a
 * message envelope and written to and rebuilt from XML. A store can be named either by the plain
 * storeId string or by a nested Store object; only the nested Store is created by the child-object
 * hooks. The test method builds a sample envelope, encodes it to XML and parses it back, and main
 * prints the rebuilt copy.
 */
package com.quarorio.mobile.protocol.grocery.weeklyspecial;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.Store;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class FindWeeklySpecialsByStoreRequest2 extends AbstractXMLObjectSAX {

	private String subcategory = null;
	
	private String storeId = null;
	
	private Store store = null;
	
	private int from = 0;
	
	private int to = 19;
	
	private String sortBy = "SortByABC";

	public String getSubcategory() {
		return subcategory;
	}

	public void setSubcategory(String subcategory) {
		this.subcategory = subcategory;
	}

	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public int getFrom() {
		return from;
	}

	public void setFrom(int from) {
		this.from = from;
	}

	public int getTo() {
		return to;
	}

	public void setTo(int to) {
		this.to = to;
	}

	public String getSortBy() {
		return sortBy;
	}

	public void setSortBy(String sortBy) {
		this.sortBy = sortBy;
	}

	/**
	 * Matches ignoring case, so an element named store or STORE also counts as a Store child.
	 */
	protected boolean isChildObject(String name) {
		return name.equalsIgnoreCase(Store.class.getSimpleName());
	}
	
	/**
	 * Each matching name replaces the current store with a new empty Store and returns that same
	 * object, so it is this request's store that gets filled; any other name yields null.
	 */
	protected AbstractXMLObjectSAX createChildObject(String name) {
		AbstractXMLObjectSAX obj = null;
		if (name.equalsIgnoreCase(Store.class.getSimpleName())) {
			this.store = new Store();
			obj = this.store;
		}
		return obj;
	}

	public static void main(String[] args) throws Exception {
		MessageEnvelope env = test();
		LogManager.logMsg("New envelope ----->");
		env.toStdOut();
	}
	
	public static MessageEnvelope test() throws Exception {
		MessageEnvelope env = new MessageEnvelope();
		
		User user = new User();
		user.setUserId("sampleuser_ID");
		user.setLogin("sampleuser");
		user.setPassword("PASSWORD_PLACEHOLDER");
		env.setRequestor(user);

		env.setDevice("iPhone");

		FindWeeklySpecialsByStoreRequest2 request = new FindWeeklySpecialsByStoreRequest2();
		// Only subcategory and storeId are set, so from, to and sortBy keep their defaults of 0,
		// 19 and SortByABC, and store stays null.
		request.setSubcategory("Deli");
		request.setStoreId("SafewayStoreId_111");
		env.setPayload(request);

		env.setCommand(request.getClass().getSimpleName());

		// round-trip the envelope through its XML form
		Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();

		// Returns the parsed copy, not env, so any field lost between encoding and parsing shows
		// up in what main prints.
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);
		return(newEnv);
	}

}
