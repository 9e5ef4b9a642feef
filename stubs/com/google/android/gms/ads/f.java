// Stand-in for Google Mobile Ads' request builder (com.google.android.gms.ads.AdRequest.Builder,
// obfuscated name "f" as the app calls it): builds an empty request.
package com.google.android.gms.ads;

public class f {
	/** A flag the app sets on the request; ignored. */
	public f a(boolean flag) {
		return this;
	}

	/** Builds the (empty) request. */
	public d a() {
		return new d();
	}
}
