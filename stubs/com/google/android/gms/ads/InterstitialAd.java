// Stand-in for Google Mobile Ads' interstitial (com.google.android.gms.ads.InterstitialAd): keeps
// nothing, loads nothing, is never loaded, shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	/** Kept nowhere. */
	public void setAdUnitId(String adUnitId) {
	}

	/** Never called. */
	public void setAdListener(AdListener listener) {
	}

	/** Nothing is loaded. */
	public void loadAd(AdRequest request) {
	}

	/** Never, as nothing is loaded. */
	public boolean isLoaded() {
		return false;
	}

	/** Nothing to show. */
	public void show() {
	}
}
