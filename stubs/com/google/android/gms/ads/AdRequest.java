/*
 * Stand-in for the AdRequest of Google's Mobile Ads SDK, which no registry here serves. It carries
 * nothing: the AdView stand-in requests no ad.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "emulator";

	public static class Builder {

		/**
		 * Ignores the id and returns the same builder, whereas the SDK's builder adds the id to
		 * the request's test devices.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
