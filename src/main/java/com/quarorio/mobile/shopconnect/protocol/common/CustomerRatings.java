package com.quarorio.mobile.shopconnect.protocol.common;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.AbstractXMLObjectSAXV2;

/**
 * The customer ratings of a web product. It carries no fields of its own.
 */
public final class CustomerRatings extends AbstractXMLObjectSAXV2 {

	public CustomerRatings() {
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
