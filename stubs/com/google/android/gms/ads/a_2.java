// Stand-in for Google Mobile Ads' listener (com.google.android.gms.ads.AdListener, obfuscated name
// "a_2" as the app calls it): the one callback the app overrides, never called.
package com.google.android.gms.ads;

public abstract class a_2 {
	/** The callback the app overrides; never called here. */
	public void a() {
	}
}
