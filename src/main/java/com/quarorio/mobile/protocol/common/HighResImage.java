/*
 * Leaf XML object holding one image URL. It has no child elements: isChildObject always answers
 * false and createChildObject returns null.
 */
package com.quarorio.mobile.protocol.common;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * A large image, given by its url.
 */
public final class HighResImage extends AbstractXMLObjectSAX {

	private String url = null;

	public HighResImage() {
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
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
