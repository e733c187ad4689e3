/*
 * Requests featured weekly specials near a location given by a nested LocationFilter, with a
 * from/to window held as long values. For a LocationFilter element name, createChildObject makes a
 * new filter and keeps it as this request's filter. The test method fills the filter with a zip
 * code and a radius in miles, round-trips the envelope through XML and returns the parsed copy for
 * main to print.
 */
package com.quarorio.mobile.protocol.grocery.weeklyspecial;

import com.quarorio.mobile.protocol.MessageEnvelope;
import com.quarorio.mobile.protocol.common.LocationFilter;
import com.quarorio.mobile.protocol.common.User;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.XMLObjectFactory;
import com.quarorio.utility.log.LogManager;

public final class GetFeaturedWeeklySpecialsByZipCodeRequest extends AbstractXMLObjectSAX {
	
	private long from = 0L;
	
	private long to = 9L;

	/**
	 * Null until set or parsed; this request has no other location field.
	 */
	private LocationFilter locationFilter = null;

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

	public LocationFilter getLocationFilter() {
		return locationFilter;
	}

	public void setLocationFilter(LocationFilter locationFilter) {
		this.locationFilter = locationFilter;
	}

	protected boolean isChildObject(String name) {
		return name.equalsIgnoreCase(LocationFilter.class.getSimpleName());
	}
	
	/**
	 * Matches the name ignoring case; each match replaces any earlier filter, and other names give
	 * null.
	 */
	protected AbstractXMLObjectSAX createChildObject(String name) {
		AbstractXMLObjectSAX obj = null;
		if (name.equalsIgnoreCase(LocationFilter.class.getSimpleName())) {
			this.locationFilter = new LocationFilter();
			obj = this.locationFilter;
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
		user.setLogin("sampleuser");
		user.setPassword("PASSWORD_PLACEHOLDER");
		env.setRequestor(user);

		env.setDevice("iPhone");

		GetFeaturedWeeklySpecialsByZipCodeRequest request = new GetFeaturedWeeklySpecialsByZipCodeRequest();
		LocationFilter locFilter = new LocationFilter();
		locFilter.setZipCode("95014");
		// Radius and its unit are set separately, so 5.0 reads as five miles only together with
		// the unit string set next.
		locFilter.setRadius(5.0f);
		locFilter.setRadiusUOM("miles");
		request.setLocationFilter(locFilter);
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
