/*
 * Holds one city and state pair as plain strings that stay null until set. Both have setters but
 * no getters here, and the overrides give it no nested objects.
 */
package com.quarorio.mobile.protocol.location;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * One city with its state.
 */
public final class CityStateInfo extends AbstractXMLObjectSAX {

	private String city = null;
	private String state = null;

	public CityStateInfo() {
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setState(String state) {
		this.state = state;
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
