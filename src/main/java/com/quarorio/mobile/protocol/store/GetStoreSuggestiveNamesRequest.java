package com.quarorio.mobile.protocol.store;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * Asks for store name suggestions. It carries no fields of its own.
 */
public final class GetStoreSuggestiveNamesRequest extends AbstractXMLObjectSAX {

	public GetStoreSuggestiveNamesRequest() {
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
