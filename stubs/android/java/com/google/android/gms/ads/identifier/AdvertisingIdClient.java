package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for Google Play services' AdvertisingIdClient: one random advertising id per process.
 */
public class AdvertisingIdClient {
	private static final String AD_ID = UUID.randomUUID().toString();

	/**
	 * Never throws here, even on the main thread, unlike Play services.
	 */
	public static Info getAdvertisingIdInfo(Context context)
			throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
		return new Info(AD_ID);
	}

	public static final class Info {
		private final String id;

		public Info(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}
	}
}
