/*
 * Contract for a store's display name, name context id and logo URL.
 */
package com.evraren.android.db.po;

public interface AbstractStore {
	public String getName();
	
	public String getNameContextId();

	public String getLogoUrl();
}
