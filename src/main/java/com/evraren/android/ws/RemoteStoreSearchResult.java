package com.evraren.android.ws;

import com.quarorio.mobile.protocol.common.Store;
import com.evraren.android.util.LocationHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Stores found by a store search, grouped by store name in the server's order, with the zip code
 * searched and the position the search was resolved to (undefined until one is set).
 */
public final class RemoteStoreSearchResult {
	private LinkedHashMap<String, ArrayList<Store>> storesByName = new LinkedHashMap<String, ArrayList<Store>>();
	private String zipCode = null;
	private float latitude = LocationHelper.UNDEFINED_GEOCODE_VALUE;
	private float longitude = LocationHelper.UNDEFINED_GEOCODE_VALUE;

	public LinkedHashMap<String, ArrayList<Store>> getStoresByName() {
		return storesByName;
	}

	public void setStoresByName(LinkedHashMap<String, ArrayList<Store>> storesByName) {
		this.storesByName = storesByName;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	public float getLatitude() {
		return latitude;
	}

	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public float getLongitude() {
		return longitude;
	}

	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}
}
