package com.quarorio.mobile.adconnect.protocol.common;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.AbstractXMLObjectSAXV2;

/**
 * One point of an image map shape. It carries no fields of its own.
 */
public final class ImageMapCoord extends AbstractXMLObjectSAXV2 {

	public ImageMapCoord() {
	}

	@Override
	protected boolean isChildObject(String elementName) {
		return false;
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String childClass, String childName) {
		return null;
	}

}
