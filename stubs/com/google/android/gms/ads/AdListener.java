// Stand-in for Google Mobile Ads' listener (com.google.android.gms.ads.AdListener): the one
// callback the app overrides, never called. The app names it by its obfuscated name, and its
// empty body does not show which of the listener's callbacks it is.
package com.google.android.gms.ads;

public abstract class AdListener {
	/** The callback the app overrides; never called here. */
	public void a() {
	}
}
