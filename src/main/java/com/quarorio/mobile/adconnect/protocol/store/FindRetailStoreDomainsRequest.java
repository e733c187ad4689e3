package com.quarorio.mobile.adconnect.protocol.store;

import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectRequest;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * Asks for the retail store domains. It carries only the common request fields.
 */
public final class FindRetailStoreDomainsRequest extends AbstractWebConnectRequest {

	public FindRetailStoreDomainsRequest() {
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
