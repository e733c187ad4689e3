/*
 * Reply body for a store search: a list of StoresByName groups plus zip code, latitude and
 * longitude strings. Each StoresByName element name, matched ignoring case, makes
 * createChildObject create a new group, append it to stores and return it, so groups keep the
 * order in which they arrive. The main/test pair assembles two groups of two stores each, encodes
 * the enveloped response to XML and parses it back for printing.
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

public final class FindGroceryStoresResponse extends AbstractXMLObjectSAX {

	/**
	 * Begins empty, not null, so parsed groups can be appended directly. setStores swaps in the
	 * caller's list.
	 */
	private List<StoresByName> stores = new ArrayList<StoresByName>();
	private String zipCode = null;
	/**
	 * Coordinates are kept as strings, not numbers, so this class does no parsing or rounding of
	 * them.
	 */
	private String latitude = null;
	private String longitude = null;
	
	public FindGroceryStoresResponse() {
	}

	public List<StoresByName> getStores() {
		return stores;
	}

	public void setStores(List<StoresByName> storesByName) {
		this.stores = storesByName;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	protected boolean isChildObject(String element_p) {
		return (element_p.equalsIgnoreCase(StoresByName.class.getSimpleName()));
	}

	protected AbstractXMLObjectSAX createChildObject(String element_p) {
		AbstractXMLObjectSAX retVal = null;
		if (element_p.equalsIgnoreCase(StoresByName.class.getSimpleName())) {
			retVal = new StoresByName();
			// The group is added to stores before it is returned, so later changes to the returned
			// object also show up in the list.
			stores.add((StoresByName) retVal);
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
		
		FindGroceryStoresResponse response = new FindGroceryStoresResponse();
		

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
		
		stores.add(store);
		
		Store store1 = new Store();
		// This second store reuses the first store's id, so the sample has two entries with the
		// same id in one group.
		store1.setStoreId("sldkjfsldfkjsdf");
		store1.setName("Safeway");
		store1.setAddress("200 Oak Avenue, Springfield, CA 90001");
		store1.setPhone("555 010 0002");
		LowResImage logo1 = new LowResImage();
		logo1.setUrl("www.images.example/images?id=s0d9fasdifsfsfsk");
		store1.setLogo(logo1);
		store1.setDomain("safeway.com");
		
		stores.add(store1);
		sbn.setName("Safeway");
		sbn.setStores(stores);
		storesByNameList.add(sbn);
		

		StoresByName sbn1 = new StoresByName();
		// A fresh list is needed here. sbn still holds a reference to the first list, so adding to
		// it would give the first group the second group's stores as well.
		stores = new ArrayList<Store>();
		
		Store store2 = new Store();
		store2.setStoreId("23sdfsdfdfdfd");
		store2.setName("Ranch 99");
		store2.setAddress("300 Elm Road, Riverside CA 90002");
		store2.setPhone("555 010 0003");
		LowResImage logo2 = new LowResImage();
		logo2.setUrl("www.images.example/images?id=s0dssssssdifjasldfk");
		store2.setLogo(logo2);
		store2.setDomain("ranch99.com");
		
		stores.add(store2);
		
		Store store3 = new Store();
		store3.setStoreId("xklcjvxkcjvhkjxcv");
		store3.setName("Ranch 99");
		store3.setAddress("400 Pine road, Lakeside, CA 90003");
		store3.setPhone("555 010 0004");
		LowResImage logo3 = new LowResImage();
		logo3.setUrl("www.images.example/images?id=s02323f2f2asldfk");
		store3.setLogo(logo3);
		store3.setDomain("nobhillfoods.com");
		
		stores.add(store3);
		
		sbn1.setName("Ranch 99");
		sbn1.setStores(stores);
		storesByNameList.add(sbn1);
		
		// The response ends up with two groups of two stores each; zip code and coordinates stay
		// null.
		response.setStores(storesByNameList);
		
		env.setPayload(response);
		env.setCommand(response.getClass().getSimpleName());

		Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();

		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);

		return newEnv;

	}    
    
}
