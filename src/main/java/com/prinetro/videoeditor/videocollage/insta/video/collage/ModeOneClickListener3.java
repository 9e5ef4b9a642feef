/*
 * On a click, sets the activity's currentSlot to 1, then passes the clicked view to resetCellView,
 * which therefore already sees 1.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.view.View;

class ModeOneClickListener3 implements View.OnClickListener {

	final SecondActivity activity;

	ModeOneClickListener3(SecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.currentSlot = 1;
		this.activity.resetCellView(view);
	}
}
