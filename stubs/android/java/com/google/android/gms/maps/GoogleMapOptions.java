package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Stand-in for Google Maps' GoogleMapOptions: the camera is kept; the other options change
 * nothing on a map that draws nothing.
 */
public final class GoogleMapOptions {
	private CameraPosition camera;

	public GoogleMapOptions camera(CameraPosition camera) {
		this.camera = camera;
		return this;
	}

	public GoogleMapOptions mapType(int mapType) {
		return this;
	}

	public GoogleMapOptions rotateGesturesEnabled(boolean enabled) {
		return this;
	}

	public GoogleMapOptions tiltGesturesEnabled(boolean enabled) {
		return this;
	}

	public GoogleMapOptions zoomControlsEnabled(boolean enabled) {
		return this;
	}

	public CameraPosition getCamera() {
		return camera;
	}
}
