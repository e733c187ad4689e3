package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' MarkerOptions: position, title and snippet of a marker to add, which
 * change nothing on a map that draws nothing.
 */
public final class MarkerOptions {

	public MarkerOptions position(LatLng position) {
		return this;
	}

	public MarkerOptions title(String title) {
		return this;
	}

	public MarkerOptions snippet(String snippet) {
		return this;
	}

}
