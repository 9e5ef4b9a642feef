// Stand-in for Google Mobile Ads' ad request (com.google.android.gms.ads.AdRequest) and its
// Builder: an empty request.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		/**
		 * A flag the app sets on the request; ignored. The app calls it under its obfuscated name,
		 * and nothing in the app shows which of the builder's boolean settings it is.
		 */
		public Builder a(boolean flag) {
			return this;
		}

		/** Builds the (empty) request. */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
