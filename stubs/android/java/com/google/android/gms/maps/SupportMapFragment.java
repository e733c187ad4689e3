package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for Google Maps' SupportMapFragment: a fragment with a blank view whose GoogleMap is
 * there once that view is.
 */
public class SupportMapFragment extends Fragment {
	private GoogleMapOptions options = null;
	private GoogleMap map = null;

	public static SupportMapFragment newInstance(GoogleMapOptions options) {
		SupportMapFragment fragment = new SupportMapFragment();
		fragment.options = options;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = new View(inflater.getContext());
		view.setBackgroundColor(Color.rgb(200, 230, 200));
		if (map == null)
			map = new GoogleMap(options != null ? options.getCamera() : null);
		return view;
	}

	/**
	 * Null until the fragment's view is made.
	 */
	public GoogleMap getMap() {
		return map;
	}
}
