package com.google.android.gms.maps;

import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Stand-in for Google Maps' Projection: gives the region the camera shows.
 */
public final class Projection {
	private final VisibleRegion visibleRegion;

	Projection(VisibleRegion visibleRegion) {
		this.visibleRegion = visibleRegion;
	}

	public VisibleRegion getVisibleRegion() {
		return visibleRegion;
	}
}
