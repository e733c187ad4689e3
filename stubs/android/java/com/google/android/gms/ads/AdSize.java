package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdSize (Google Play services ads): only the banner size, in dp.
 */
public final class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	private final int height;

	public AdSize(int width, int height) {
		this.height = height;
	}

	public int getHeight() {
		return height;
	}
}
