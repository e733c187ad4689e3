/*
 * Request body for a store search by name, optionally narrowed by a LocationFilter and bounded by
 * a from/to range. The filter is its only nested element: a name matching LocationFilter's simple
 * class name, ignoring case, makes createChildObject store a new LocationFilter in the field and
 * return it. The main/test pair fills in a filter and a range, wraps the request in a
 * MessageEnvelope with a sample requestor, and round-trips it through an XML string.
 */
package com.quarorio.mobile.protocol.store;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.LocationFilter;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class FindGroceryStoresByNameRequest extends AbstractXMLObjectSAX {

	private String storeName = null;
	private LocationFilter locationFilter = null;
	/**
	 * The range defaults to from 0 to 39; the test narrows it to 0 to 19.
	 */
	private long from = 0;
	private long to = 39;
	
	public FindGroceryStoresByNameRequest() {
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String name) {
		this.storeName = name;
	}

	public LocationFilter getLocationFilter() {
		return locationFilter;
	}

	public void setLocationFilter(LocationFilter locationFilter) {
		this.locationFilter = locationFilter;
	}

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

	
	protected boolean isChildObject(String element_p) {
		return (element_p.equalsIgnoreCase(LocationFilter.class.getSimpleName()));
	}

	protected AbstractXMLObjectSAX createChildObject(String element_p) {
		AbstractXMLObjectSAX retVal = null;
		if (element_p.equalsIgnoreCase(LocationFilter.class.getSimpleName())) {
			this.locationFilter = new LocationFilter();
			retVal = this.locationFilter;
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

		User user = new User();
		user.setLogin("demoUser");
		user.setPassword("PASSWORD_PLACEHOLDER");

		env.setRequestor(user);
		env.setDevice("iPhone");
		
		// storeName is left null in this test, so the round trip exercises only the filter and the
		// range.
		FindGroceryStoresByNameRequest request = new FindGroceryStoresByNameRequest();
		
		
		LocationFilter filter = new LocationFilter();
		filter.setZipCode("95014");
		// Radius is a float, and its unit travels as a separate string.
		filter.setRadius(5f);
		filter.setRadiusUOM("miles");
		request.setLocationFilter(filter);
		request.setFrom(0L);
		request.setTo(19L);
		
		env.setPayload(request);
		env.setCommand(request.getClass().getSimpleName());

		Class c = MessageEnvelope.class;
		String xmlStr = env.getXMLEncodedStr();

		MessageEnvelope newEnv = (MessageEnvelope) XMLObjectFactory.createInstance(c, xmlStr);

		return newEnv;

	}    
    
}
