package com.quarorio.mobile.adconnect.protocol.store;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.AbstractXMLObjectSAXV2;

/**
 * One city and state suggestion. It carries no fields of its own.
 */
public final class CityStateSuggestion extends AbstractXMLObjectSAXV2 {

	public CityStateSuggestion() {
	}

	@Override
	protected boolean isChildObject(String elementName) {
		return false;
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String childClass, String childName) {
		return null;
	}

}
