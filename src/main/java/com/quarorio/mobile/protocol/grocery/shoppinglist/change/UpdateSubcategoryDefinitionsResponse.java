/*
 * Empty acknowledgement for a subcategory-definitions update: it has no fields and no child
 * elements, so it carries no data of its own.
 */
package com.quarorio.mobile.protocol.grocery.shoppinglist.change;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

public final class UpdateSubcategoryDefinitionsResponse extends AbstractXMLObjectSAX {

	public UpdateSubcategoryDefinitionsResponse() {
	}

	@Override
	protected boolean isChildObject(String elementName) {
		return false;
	}
	@Override
	protected AbstractXMLObjectSAX createChildObject(String elementName) {
		return null;
	}
}
