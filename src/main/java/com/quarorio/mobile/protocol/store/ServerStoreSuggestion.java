/*
 * Leaf entry in a suggestion list, holding a name, a store domain and a userDefined flag.
 * GetStoreSuggestiveNamesResponse creates one for each matching element name it is given, and this
 * class declares no children of its own.
 */
package com.quarorio.mobile.protocol.store;

import com.quarorio.objectmgt.AbstractXMLObjectSAX;

public final class ServerStoreSuggestion extends AbstractXMLObjectSAX {

	private String name = null;
	private String storeDomain = null;
	/**
	 * False unless set, so by default an entry counts as not user-defined.
	 */
	private boolean userDefined = false;
	
	public ServerStoreSuggestion() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getStoreDomain() {
		return storeDomain;
	}

	public void setStoreDomain(String storeDomain) {
		this.storeDomain = storeDomain;
	}

	public boolean isUserDefined() {
		return userDefined;
	}

	public void setUserDefined(boolean userDefined) {
		this.userDefined = userDefined;
	}

	protected boolean isChildObject(String element_p) {
		return false;
	}

	protected AbstractXMLObjectSAX createChildObject(String element_p) {
		return null;
	}

    
}
