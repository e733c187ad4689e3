/*
 * XML response object for a retail store search. Both overrides defer to
 * AbstractWebConnectResponse, so child elements are recognised and built exactly as the base class
 * does.
 */
package com.quarorio.mobile.adconnect.protocol.store;

import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectResponse;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * Answer to FindRetailStoresRequest. It carries only the common response fields.
 */
public final class FindRetailStoresResponse extends AbstractWebConnectResponse {

	public FindRetailStoresResponse() {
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
