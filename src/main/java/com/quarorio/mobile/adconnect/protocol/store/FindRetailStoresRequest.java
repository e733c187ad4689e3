/*
 * XML request object for finding retail stores. It adds no fields, and both overrides hand element
 * handling back to AbstractWebConnectRequest, so it parses exactly like its base class.
 */
package com.quarorio.mobile.adconnect.protocol.store;

import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectRequest;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * Asks for retail stores. It carries only the common request fields.
 */
public final class FindRetailStoresRequest extends AbstractWebConnectRequest {

	public FindRetailStoresRequest() {
	}

	@Override
	protected boolean isChildObject(String elementName) {
		return super.isChildObject(elementName);
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String childClass, String childName) {
		return super.createChildObject(childClass, childName);
	}

}
