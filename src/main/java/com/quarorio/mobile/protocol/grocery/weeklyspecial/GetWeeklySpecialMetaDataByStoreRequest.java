package com.quarorio.mobile.protocol.grocery.weeklyspecial;

import com.quarorio.mobile.protocol.common.Store;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

/**
 * Asks how many weekly specials a store has, and in which subcategories. The store is the only
 * child element.
 */
public final class GetWeeklySpecialMetaDataByStoreRequest extends AbstractXMLObjectSAX {

	private Store store = null;

	public Store getStore() {
		return store;
	}

	public void setStore(Store store) {
		this.store = store;
	}

	protected boolean isChildObject(String name) {
		return name.equalsIgnoreCase(Store.class.getSimpleName());
	}

	protected AbstractXMLObjectSAX createChildObject(String name) {
		AbstractXMLObjectSAX obj = null;
		if (name.equalsIgnoreCase(Store.class.getSimpleName())) {
			this.store = new Store();
			obj = this.store;
		}
		return obj;
	}

}
