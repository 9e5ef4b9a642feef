/*
 * On a click, sets the activity's currentSlot to 3, then passes the clicked view to resetCellView,
 * which therefore already sees 3.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.view.View;

class ModeThreeClickListener5 implements View.OnClickListener {

	final SecondActivity activity;

	ModeThreeClickListener5(SecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.currentSlot = 3;
		this.activity.resetCellView(view);
	}
}
