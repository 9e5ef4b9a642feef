/*
 * On a click, sets the activity's currentSlot to 5, then passes the clicked view to resetCellView,
 * which therefore already sees 5.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.view.View;

class ModeFiveClickListener1 implements View.OnClickListener {

	final SecondActivity activity;

	ModeFiveClickListener1(SecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.currentSlot = 5;
		this.activity.resetCellView(view);
	}
}
