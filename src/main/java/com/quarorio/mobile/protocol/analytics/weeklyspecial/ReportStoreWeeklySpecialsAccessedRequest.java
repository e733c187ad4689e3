package com.quarorio.mobile.protocol.analytics.weeklyspecial;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * Payload reporting that the weekly specials of a store were opened. Nothing in the app sends it:
 * it is here for PayloadClassRegistry, with no fields and no child elements.
 */
public final class ReportStoreWeeklySpecialsAccessedRequest extends AbstractXMLObjectSAX {

	@Override
	protected boolean isChildObject(String curElement) {
		return false;
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String childElement) {
		return null;
	}

}
