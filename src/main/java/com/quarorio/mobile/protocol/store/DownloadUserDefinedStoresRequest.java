/*
 * Carries no fields of its own, and its child hooks turn down every element name, so it never
 * creates nested objects.
 */
package com.quarorio.mobile.protocol.store;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

public final class DownloadUserDefinedStoresRequest extends AbstractXMLObjectSAX {

	public DownloadUserDefinedStoresRequest() {
	}

	protected boolean isChildObject(String element_p) {
		return false;
	}

	protected AbstractXMLObjectSAX createChildObject(String element_p) {
		return null;
	}

    
}
