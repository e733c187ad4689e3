package com.quarorio.mobile.protocol.store;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * Answer to FindGroceryStoresByNameRequest. It carries no fields of its own.
 */
public final class FindGroceryStoresByNameResponse extends AbstractXMLObjectSAX {

	public FindGroceryStoresByNameResponse() {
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
