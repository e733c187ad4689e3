package com.quarorio.mobile.protocol.analytics.weeklyspecial;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * Payload reporting that the detail of a weekly special was viewed. Nothing in the app sends it:
 * it is here for PayloadClassRegistry, with no fields and no child elements.
 */
public final class ReportWeeklySpecialDetailViewedRequest extends AbstractXMLObjectSAX {

	@Override
	protected boolean isChildObject(String curElement) {
		return false;
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String childElement) {
		return null;
	}

}
