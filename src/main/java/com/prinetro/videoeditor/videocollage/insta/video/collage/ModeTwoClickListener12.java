/*
 * On a click, sets the activity's currentSlot to 2, then passes the clicked view to resetCellView,
 * which therefore already sees 2.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.view.View;

class ModeTwoClickListener12 implements View.OnClickListener {

	final SecondActivity activity;

	ModeTwoClickListener12(SecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.currentSlot = 2;
		this.activity.resetCellView(view);
	}
}
