/*
 * Reply body holding at most one Store. When the Store element name arrives (compared ignoring
 * case), createChildObject replaces the store field with a new Store and returns it, so a second
 * Store element would overwrite the first. The main/test pair builds a sample response, puts it in
 * a MessageEnvelope, encodes it to XML and parses it back, and main prints the result.
 */
package com.quarorio.mobile.protocol.store;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.LowResImage;
import com.quarorio.mobile.protocol.common.Store;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

import java.util.ArrayList;
import java.util.List;

public final class FindGroceryStoreByIdResponse extends AbstractXMLObjectSAX {

	/**
	 * Null until setStore is called or a Store element name is handled.
	 */
	private Store store = null;

	public FindGroceryStoreByIdResponse() {
	}

	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}

	protected boolean isChildObject(String element_p) {
		return (element_p.equalsIgnoreCase(Store.class.getSimpleName()));
	}

	protected AbstractXMLObjectSAX createChildObject(String element_p) {
		AbstractXMLObjectSAX retVal = null;
		if (element_p.equalsIgnoreCase(Store.class.getSimpleName())) {
			// Assigning the field before returning links the new child to this response; the
			// returned object is that same instance.
			this.store = new Store();
			retVal = this.store;
		}
		return retVal;

	}

	public static void main(String[] args) throws Exception  {

		MessageEnvelope env = test();
        LogManager.logMsg("New envelope ----->");
        env.toStdOut();
    }
	
	public static MessageEnvelope test() throws Exception {

		MessageEnvelope env = new MessageEnvelope();
		
		FindGroceryStoreByIdResponse response = new FindGroceryStoreByIdResponse();
		

		List<StoresByName> storesByNameList = new ArrayList<StoresByName>();
		
		StoresByName sbn = new StoresByName();
		
		
		List<Store> stores = new ArrayList<Store>();
		
		Store store = new Store();
		store.setStoreId("sldkjfsldfkjsdf");
		store.setName("Safeway");
		store.setAddress("100 Main Street, Springfield, CA 90001");
		store.setPhone("555 010 0001");
		LowResImage logo = new LowResImage();
		logo.setUrl("www.images.example/images?id=s0d9fasdifjasldfk");
		store.setLogo(logo);
		store.setDomain("safeway.com");
		
		response.setStore(store);
		
		// Unlike the request tests, no requestor or device is set here, so only the payload and
		// the command go into the envelope.
		env.setPayload(response);
		env.setCommand(response.getClass().getSimpleName());

		Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();

		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);

		return newEnv;

	}    
    
}
