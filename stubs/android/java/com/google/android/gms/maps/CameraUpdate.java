package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stand-in for Google Maps' CameraUpdate: a new target, or bounds the camera must show.
 */
public final class CameraUpdate {
	final LatLng target;
	final LatLngBounds bounds;

	CameraUpdate(LatLng target, LatLngBounds bounds) {
		this.target = target;
		this.bounds = bounds;
	}
}
