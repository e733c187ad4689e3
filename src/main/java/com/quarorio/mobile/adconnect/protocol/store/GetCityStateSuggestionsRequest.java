package com.quarorio.mobile.adconnect.protocol.store;

import com.quarorio.mobile.webconnect.protocol.common.AbstractWebConnectRequest;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * Asks for city and state suggestions. It carries only the common request fields.
 */
public final class GetCityStateSuggestionsRequest extends AbstractWebConnectRequest {

	public GetCityStateSuggestionsRequest() {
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
