package com.quarorio.mobile.protocol.analytics.weeklyspecial;

import com.quarorio.mobile.protocol.common.Store;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * Payload reporting that the weekly specials of a store were opened. The Store is its only child
 * element.
 */
public final class ReportStoreWeeklySpecialsAccessedRequest extends AbstractXMLObjectSAX {

	private Store store = null;

	public ReportStoreWeeklySpecialsAccessedRequest() { }

	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}

	@Override
	protected boolean isChildObject(String curElement) {
		return curElement.equalsIgnoreCase(Store.class.getSimpleName());
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String childElement) {
		AbstractXMLObjectSAX createdObj = null;
		if (childElement.equalsIgnoreCase(Store.class.getSimpleName())) {
			this.store = new Store();
			createdObj = this.store;
		}
		return createdObj;
	}

}
