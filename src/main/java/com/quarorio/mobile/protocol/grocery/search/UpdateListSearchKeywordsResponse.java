/*
 * Empty reply for a list keyword update: it has no fields, and its parsing hooks report no child
 * element for any name.
 */
package com.quarorio.mobile.protocol.grocery.search;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

public final class UpdateListSearchKeywordsResponse extends AbstractXMLObjectSAX {

	protected boolean isChildObject(String name) {
		return false;
	}

	protected AbstractXMLObjectSAX createChildObject(String name) {
		return null;
	}
}
