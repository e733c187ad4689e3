package com.quarorio.mobile.webconnect.protocol.common;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.AbstractXMLObjectSAXV2;

/**
 * A web request for the device to make itself. It carries no fields of its own.
 */
public class LocalWebRequest extends AbstractXMLObjectSAXV2 {

	public LocalWebRequest() {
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
