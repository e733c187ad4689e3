/*
 * Holds one per-store entry of a manifests response: a store id and a flag. Both child hooks
 * report no child elements, so no nested object is ever built.
 */
package com.quarorio.mobile.protocol.grocery.weeklyspecial;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

public final class StoreWeeklySpecialManifest extends AbstractXMLObjectSAX {
	
	private String storeId = null;
	/**
	 * Defaults to false when absent.
	 */
	private boolean featuredSpecialsServed = false;
	
	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public boolean isFeaturedSpecialsServed() {
		return featuredSpecialsServed;
	}

	public void setFeaturedSpecialsServed(boolean featuredSpecialsServed) {
		this.featuredSpecialsServed = featuredSpecialsServed;
	}

	@Override
	protected boolean isChildObject(String name) {
		return false;
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String name) {
		return null;
	}
}
