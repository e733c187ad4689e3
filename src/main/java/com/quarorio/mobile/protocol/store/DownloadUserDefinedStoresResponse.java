/*
 * Reply body holding a list of UserDefinedStore entries. isChildObject accepts the
 * UserDefinedStore element name, ignoring case. createChildObject then builds a fresh entry,
 * appends it to stores and returns it, so entries keep the order in which their names are handed
 * in.
 */
package com.quarorio.mobile.protocol.store;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

import java.util.ArrayList;
import java.util.List;

public final class DownloadUserDefinedStoresResponse extends AbstractXMLObjectSAX {

	/**
	 * Starts as an empty list rather than null, so createChildObject can append without a check.
	 * setStores replaces the list with whatever the caller passes, null included.
	 */
	private List<UserDefinedStore> stores = new ArrayList<UserDefinedStore>();

	public DownloadUserDefinedStoresResponse() {
	}

	public List<UserDefinedStore> getStores() {
		return stores;
	}

	public void setStores(List<UserDefinedStore> stores) {
		this.stores = stores;
	}

	protected boolean isChildObject(String element_p) {
		return (element_p.equalsIgnoreCase((UserDefinedStore.class.getSimpleName())));
	}

	protected AbstractXMLObjectSAX createChildObject(String element_p) {
		AbstractXMLObjectSAX retVal = null;
		if (element_p.equalsIgnoreCase(UserDefinedStore.class.getSimpleName())) {
			retVal = new UserDefinedStore();
			stores.add((UserDefinedStore) retVal);
		}
		return retVal;

	}

    
}
