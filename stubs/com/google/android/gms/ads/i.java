// Stand-in for Google Mobile Ads' interstitial (com.google.android.gms.ads.InterstitialAd, obfuscated
// name "i" as the app calls it): keeps nothing, loads nothing, is never loaded, shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class i {
	public i(Context context) {
	}

	/** Sets the ad unit id; kept nowhere. */
	public void a(String adUnitId) {
	}

	/** Sets the listener; never called. */
	public void a(a_2 listener) {
	}

	/** Load a request: nothing is loaded. */
	public void a(d request) {
	}

	/** Whether an ad is ready: never, as nothing is loaded. */
	public boolean a() {
		return false;
	}

	/** Show: nothing to show. */
	public void b() {
	}
}
