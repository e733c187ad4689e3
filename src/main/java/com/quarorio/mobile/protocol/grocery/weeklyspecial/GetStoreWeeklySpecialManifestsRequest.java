/*
 * Holds a request payload made of a list of stores and rebuilds it from XML through the SAX-based
 * base class. isChildObject reports which element names count as child objects. For a Store
 * element, createChildObject builds a new Store, appends it to the shared stores list and returns
 * it to be filled. main and test build a sample envelope with a requestor, a device and two
 * stores, encode it to XML and parse it back into a new envelope, which main then prints.
 */
package com.quarorio.mobile.protocol.grocery.weeklyspecial;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.Store;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.mobile.protocol.grocery.shoppinglist.ShoppingList;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

import java.util.ArrayList;
import java.util.List;

public final class GetStoreWeeklySpecialManifestsRequest extends AbstractXMLObjectSAX {
	
	/**
	 * Starts as an empty list rather than null, so createChildObject can append during parsing.
	 * After setStores, parsed stores go into the list that was passed in.
	 */
	private List<Store> stores = new ArrayList<Store>();

	public List<Store> getStores() {
		return stores;
	}

	public void setStores(List<Store> stores) {
		this.stores = stores;
	}

	@Override
	protected boolean isChildObject(String name) {
		// Names match regardless of case, so "store" and "STORE" both count.
		return name.equalsIgnoreCase(ShoppingList.class.getSimpleName())
				|| name.equalsIgnoreCase(Store.class.getSimpleName());
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String name) {
		AbstractXMLObjectSAX result = null;
		if (name.equalsIgnoreCase(Store.class.getSimpleName())) {
			result = new Store();
			// The Store goes into the list while still empty. Because the same instance is
			// returned, whatever is filled in later shows up in the list entry, and stores keep
			// their parse order.
			stores.add((Store)result);
		}
		return result;		
	}
	
	
	public static void main(String[] args) throws Exception {
		 MessageEnvelope env = test();
		 LogManager.logMsg("New envelope ----->");
		 env.toStdOut();
	}


	public static MessageEnvelope test() throws Exception {
		
		// The returned envelope is the parsed copy, not this one, so it only shows what survives
		// encoding and decoding.
		MessageEnvelope env = new MessageEnvelope();
		User user = new User();
		user.setLogin("SampleUser");
		user.setPassword("PASSWORD_PLACEHOLDER");
		env.setRequestor(user);
		env.setDevice("iPhone");
		
		GetStoreWeeklySpecialManifestsRequest request = new GetStoreWeeklySpecialManifestsRequest();
		List<Store> stores = new ArrayList<Store>();
		Store store = new Store();
		store.setStoreId("oiwueroiwu22323");
		stores.add(store);
		store = new Store();
		store.setStoreId("kiuiuiui@#12338");
		stores.add(store);
		request.setStores(stores);
		
		env.setPayload(request);
		// The command is the payload's simple class name, here
		// "GetStoreWeeklySpecialManifestsRequest".
		env.setCommand(request.getClass().getSimpleName());

		Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();

		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);
		return newEnv;
	}
}
