package com.quarorio.mobile.webconnect.protocol.common;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import com.quarorio.objectmgt.AbstractXMLObjectSAXV2;
import java.util.ArrayList;
import java.util.List;

/**
 * One form field of a store web request: its name and its values, in order.
 */
public class NameValuesContext extends AbstractXMLObjectSAXV2 {

	private String name = null;
	private List<String> values = new ArrayList<String>();

	public NameValuesContext() {
	}

	public String getName() {
		return name;
	}

	public List<String> getValues() {
		return values;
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
