/*
 * Fixed store entry giving the name "Any Store", an empty context id and no logo.
 */
package com.evraren.android.db.po;

public final class AnyStore implements AbstractStore {
	public String getName() {
		return "Any Store";
	}
	
	public String getNameContextId() {
		return "";
	}

	public String getLogoUrl() {
		return null;
	}
}
