package com.evraren.grocerypal.android.ui.specials;

/**
 * What the store search on AddNewStoresPage looks for: a position with a radius, or a city, state
 * or zip code. Latitude and longitude start at 0, and while both are 0 the search goes by the
 * city, state or zip code.
 */
public final class StoreSearchContext {

	private float latitude;
	private float longitude;
	private int radius;
	private String cityStateZipCode;

	public StoreSearchContext() {
		super();

		latitude = 0f;
		longitude = 0f;
		radius = 0;
		cityStateZipCode = null;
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

	public int getRadius() {
		return radius;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	public String getCityStateZipCode() {
		return cityStateZipCode;
	}

	public void setCityStateZipCode(String cityStateZipCode) {
		this.cityStateZipCode = cityStateZipCode;
	}
}
