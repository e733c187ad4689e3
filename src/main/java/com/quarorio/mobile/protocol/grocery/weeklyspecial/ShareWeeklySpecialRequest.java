package com.quarorio.mobile.protocol.grocery.weeklyspecial;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * Shares one weekly special. Nothing in the app sends it: it is here for PayloadClassRegistry,
 * with no fields and no child elements.
 */
public final class ShareWeeklySpecialRequest extends AbstractXMLObjectSAX {

	@Override
	protected boolean isChildObject(String curElement) {
		return false;
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String childElement) {
		return null;
	}

}
