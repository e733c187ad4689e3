/*
 * Holds a request payload carrying one LocationFilter. When a LocationFilter element is parsed,
 * regardless of case, createChildObject creates the filter, stores it in the field and returns it
 * to be filled.
 */
package com.quarorio.mobile.protocol.grocery.weeklyspecial;

import com.quarorio.mobile.protocol.common.LocationFilter;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

public final class GetZipCodeWeeklySpecialManifestsRequest extends AbstractXMLObjectSAX {
	
	private LocationFilter locationFilter = null;

	public LocationFilter getLocationFilter() {
		return locationFilter;
	}

	public void setLocationFilter(LocationFilter locationFilter) {
		this.locationFilter = locationFilter;
	}

	@Override
	protected boolean isChildObject(String name) {
		return name.equalsIgnoreCase(LocationFilter.class.getSimpleName());
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String name) {
		AbstractXMLObjectSAX result = null;
		if (name.equalsIgnoreCase(LocationFilter.class.getSimpleName())) {
			// A second LocationFilter element replaces the first, so only the last one parsed is
			// kept.
			locationFilter = new LocationFilter();
			result = locationFilter;
		}
		return result;		
	}

}
