/*
 * On a click, sets the activity's currentSlot to 4, then passes the clicked view to resetCellView,
 * which therefore already sees 4.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.view.View;

class ModeFourClickListener2 implements View.OnClickListener {

	final SecondActivity activity;

	ModeFourClickListener2(SecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.currentSlot = 4;
		this.activity.resetCellView(view);
	}
}
