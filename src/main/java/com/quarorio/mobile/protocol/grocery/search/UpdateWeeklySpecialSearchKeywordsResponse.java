/*
 * Empty reply for a weekly-special keyword update: no fields, and neither parsing hook yields a
 * child for any name.
 */
package com.quarorio.mobile.protocol.grocery.search;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

public final class UpdateWeeklySpecialSearchKeywordsResponse extends AbstractXMLObjectSAX {

	protected boolean isChildObject(String name) {
		return false;
	}

	protected AbstractXMLObjectSAX createChildObject(String name) {
		return null;
	}
}
