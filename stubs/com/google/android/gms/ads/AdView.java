// Stand-in for Google Mobile Ads' banner view (com.google.android.gms.ads.AdView, obfuscated member
// names as the app calls them): a plain empty View, no ads, nothing loaded or shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows nothing, so it takes no room unless its layout fixes the size. */
	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		setMeasuredDimension(resolveSize(0, widthSpec), resolveSize(0, heightSpec));
	}

	/** Load a request (onCreate): nothing is loaded. */
	public void a(d request) {
	}

	/** Called from onResume. */
	public void a() {
	}

	/** Called from onPause. */
	public void b() {
	}

	/** Called from onDestroy. */
	public void c() {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
