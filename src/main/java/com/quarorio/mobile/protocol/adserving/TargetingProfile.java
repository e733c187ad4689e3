package com.quarorio.mobile.protocol.adserving;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * What an ad request is targeted by. It carries no fields of its own.
 */
public final class TargetingProfile extends AbstractXMLObjectSAX {

	public TargetingProfile() {
	}

	@Override
	protected boolean isChildObject(String elementName) {
		return false;
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String childClass) {
		return null;
	}

}
