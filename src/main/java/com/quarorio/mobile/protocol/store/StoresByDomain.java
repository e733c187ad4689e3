/*
 * Groups Store entries under one domain string, together with a totalStoresAvail count that is set
 * separately rather than computed from the list. Store elements, matched ignoring case, are
 * appended as they are created. sort orders the entries by Store's natural ordering, and compareTo
 * orders groups by domain.
 */
package com.quarorio.mobile.protocol.store;

import com.quarorio.mobile.protocol.common.Store;
import com.quarorio.objectmgt.AbstractXMLObjectSAX;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StoresByDomain extends AbstractXMLObjectSAX implements Comparable {

	private String domain = null;
	private List<Store> stores = new ArrayList<Store>();
	/**
	 * Nothing in this class ties this count to stores.size(); it changes only through
	 * setTotalStoresAvail.
	 */
	private int totalStoresAvail = 0;
	
	public StoresByDomain() {
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public List<Store> getStores() {
		return stores;
	}

	public void setStores(List<Store> stores) {
		this.stores = stores;
	}

	public int getTotalStoresAvail() {
		return totalStoresAvail;
	}

	public void setTotalStoresAvail(int totalStoresAvail) {
		this.totalStoresAvail = totalStoresAvail;
	}

	public void sort() {
		Collections.sort(stores);
	}
	
	protected boolean isChildObject(String element_p) {
		return (element_p.equalsIgnoreCase(Store.class.getSimpleName()));
	}

	protected AbstractXMLObjectSAX createChildObject(String element_p) {
		AbstractXMLObjectSAX retVal = null;
		if (element_p.equalsIgnoreCase(Store.class.getSimpleName())) {
			retVal = new Store();
			stores.add((Store) retVal);
		}
		return retVal;

	}    

	public int compareTo(Object o) {
		StoresByDomain other = (StoresByDomain)o;
		// Compares domains lexically with String.compareTo, so a group for alpha sorts before one
		// for beta. A null argument sorts this group after it.
		return (other == null) ? 1 : domain.compareTo(other.domain);
	}

}
