/*
 * Requests featured weekly specials for one store named by a nested Store object, with a from/to
 * window held as long values. For a Store element name, createChildObject creates the store this
 * request keeps. The test method sets only the store's id, leaves the window at its defaults of 0
 * and 9, round-trips the envelope through XML and returns the parsed copy.
 */
package com.quarorio.mobile.protocol.grocery.weeklyspecial;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.Store;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class GetFeaturedWeeklySpecialsByStoreRequest extends AbstractXMLObjectSAX {

	private long from = 0L;
	
	private long to = 9L;
	
	private Store store = null;
	
	public long getFrom() {
		return from;
	}
	
	public void setFrom(long from) {
		this.from = from;
	}

	public long getTo() {
		return to;
	}

	public void setTo(long to) {
		this.to = to;
	}

	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}

	protected boolean isChildObject(String name) {
		return name.equalsIgnoreCase(Store.class.getSimpleName());
	}
	
	/**
	 * Each matching call discards any previous store and returns the new empty one to be filled;
	 * any other name gets null.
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
		// Unlike the by-store request test, this user gets no userId, only a login and password.
		User user = new User();
		user.setLogin("sampleuser");
		user.setPassword("PASSWORD_PLACEHOLDER");
		env.setRequestor(user);

		env.setDevice("iPhone");

		GetFeaturedWeeklySpecialsByStoreRequest request = new GetFeaturedWeeklySpecialsByStoreRequest();
		Store store = new Store();
		store.setStoreId("oiwueroiwu22323");
		request.setStore(store);
		env.setPayload(request);

		env.setCommand(request.getClass().getSimpleName());

		// round-trip the envelope through its XML form
		Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();

		// Returns the envelope rebuilt from XML rather than env, so main shows what survived the
		// round trip.
		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);
		return(newEnv);
	}

}
