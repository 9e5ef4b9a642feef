// Stand-in for Google Mobile Ads' native express view (com.google.android.gms.ads.NativeExpressAdView):
// the same plain empty view as the AdView stand-in, no ads, nothing loaded or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public class NativeExpressAdView extends AdView {
	public NativeExpressAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
