/*
 * Leaf XML object describing a search area. isChildObject always answers false, so every field is
 * read or written as a plain value and no nested element becomes an object.
 */
package com.quarorio.mobile.protocol.common;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * Where to search: a zip code or a geo code (see LocationHelper.latLong2GeocodeStr), and a radius
 * in radiusUOM.
 */
public final class LocationFilter extends AbstractXMLObjectSAX {

	private String zipCode = null;
	private String geoCode = null;
	/**
	 * A float starting at 0, so a fractional distance such as 2.5 is kept. Its unit comes only
	 * from radiusUOM, which starts null.
	 */
	private float radius = 0;
	private String radiusUOM = null;

	public LocationFilter() {
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public String getGeoCode() {
		return geoCode;
	}

	public void setGeoCode(String geoCode) {
		this.geoCode = geoCode;
	}

	public float getRadius() {
		return radius;
	}

	public void setRadius(float radius) {
		this.radius = radius;
	}

	public void setRadiusUOM(String radiusUOM) {
		this.radiusUOM = radiusUOM;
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
