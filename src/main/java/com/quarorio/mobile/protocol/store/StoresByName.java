/*
 * Groups stores under one shared name. name is a plain string, and stores, which starts empty,
 * receives each Store that createChildObject builds, in the order the elements appear.
 */
package com.quarorio.mobile.protocol.store;

import com.quarorio.mobile.protocol.common.Store;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores that share one name, for example every branch of one chain near the search location.
 */
public final class StoresByName extends AbstractXMLObjectSAX {

	private String name = null;
	private List<Store> stores = new ArrayList<Store>();

	public StoresByName() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Store> getStores() {
		return stores;
	}

	public void setStores(List<Store> stores) {
		this.stores = stores;
	}

	@Override
	protected boolean isChildObject(String elementName) {
		return elementName.equalsIgnoreCase(Store.class.getSimpleName());
	}

	@Override
	protected AbstractXMLObjectSAX createChildObject(String childClass) {
		// Matches "Store" ignoring case, so "store" also yields a new object that is appended to
		// stores. Any other name returns null and leaves the list unchanged.
		if (childClass.equalsIgnoreCase(Store.class.getSimpleName())) {
			Store child = new Store();
			stores.add(child);
			return child;
		}
		return null;
	}

}
