/*
 * Request body for a location-based store search. It holds a LocationFilter, a per-name cap, a
 * promotions-only flag and a from/to range. Only LocationFilter is a nested element: when that
 * name arrives, ignoring case, createChildObject replaces the field with a new filter and returns
 * it. The main/test pair builds a sample request, wraps it in a MessageEnvelope with a requestor
 * and device, encodes it to XML and parses it back for printing.
 */
package com.quarorio.mobile.protocol.store;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.LocationFilter;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class FindGroceryStoresRequest extends AbstractXMLObjectSAX {

	private LocationFilter locationFilter = null;
	/**
	 * Starts at -1 and keeps that value until setMaxStoresPerName is called. The test never sets
	 * it, so the round trip carries -1.
	 */
	private int maxStoresPerName = -1;
	/**
	 * False unless set; the test leaves it false.
	 */
	private boolean storesWithPromosOnly = false;
	private long from = 0;
	/**
	 * The range defaults to 0 through 39; the test sets it to 0 and 19.
	 */
	private long to = 39;
	
	
	public FindGroceryStoresRequest() {
	}

	public LocationFilter getLocationFilter() {
		return locationFilter;
	}

	public void setLocationFilter(LocationFilter locationFilter) {
		this.locationFilter = locationFilter;
	}

	public int getMaxStoresPerName() {
		return maxStoresPerName;
	}

	public void setMaxStoresPerName(int maxStoresPerName) {
		this.maxStoresPerName = maxStoresPerName;
	}

	public boolean isStoresWithPromosOnly() {
		return storesWithPromosOnly;
	}

	public void setStoresWithPromosOnly(boolean storesWithPromotionsOnly) {
		this.storesWithPromosOnly = storesWithPromotionsOnly;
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
			// Each LocationFilter element name replaces any filter set earlier, so only the last
			// one handled is kept.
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
		
		FindGroceryStoresRequest request = new FindGroceryStoresRequest();
		
		
		LocationFilter filter = new LocationFilter();
		filter.setZipCode("95014");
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
