package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Maps' GoogleMap. It draws nothing; it keeps its camera and markers. At zoom
 * z the camera shows 360/2^z degrees of latitude and of longitude around its target; camera moves
 * take effect at once.
 */
public final class GoogleMap {
	public static final int MAP_TYPE_NORMAL = 1;

	private CameraPosition cameraPosition;
	private final ArrayList<Marker> markers = new ArrayList<Marker>();

	public interface CancelableCallback {
		public void onFinish();

		public void onCancel();
	}

	GoogleMap(CameraPosition cameraPosition) {
		this.cameraPosition = (cameraPosition != null) ? cameraPosition : new CameraPosition(new LatLng(0, 0), 2, 0, 0);
	}

	public CameraPosition getCameraPosition() {
		return cameraPosition;
	}

	/**
	 * Bounds are shown whole: the camera centres on them at the largest zoom that holds both
	 * spans.
	 */
	public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
		if (update.bounds != null) {
			LatLng sw = update.bounds.southwest;
			LatLng ne = update.bounds.northeast;
			double span = Math.max(ne.latitude - sw.latitude, ne.longitude - sw.longitude);
			float zoom = (span > 0) ? (float) Math.min(21, Math.floor(Math.log(360 / span) / Math.log(2))) : cameraPosition.zoom;
			cameraPosition = new CameraPosition(new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2), zoom, 0, 0);
		} else {
			cameraPosition = new CameraPosition(update.target, cameraPosition.zoom, 0, 0);
		}
		if (callback != null)
			callback.onFinish();
	}

	public Projection getProjection() {
		double half = 180 / Math.pow(2, cameraPosition.zoom);
		LatLng target = cameraPosition.target;
		return new Projection(new VisibleRegion(new LatLngBounds(
				new LatLng(target.latitude - half, target.longitude - half),
				new LatLng(target.latitude + half, target.longitude + half))));
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker();
		markers.add(marker);
		return marker;
	}

	public void clear() {
		markers.clear();
	}

	/**
	 * The markers on the map, for tests.
	 */
	public List<Marker> getMarkers() {
		return markers;
	}
}
