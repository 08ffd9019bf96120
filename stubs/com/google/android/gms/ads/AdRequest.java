package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad request (Play Services is not served); it carries nothing.
 */
public class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "B3EEABB8EE11C2BE770B684D95219ECB";

	/** Builds the empty request. */
	public static class Builder {

		/**
		 * The library records this id; here it is ignored.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
