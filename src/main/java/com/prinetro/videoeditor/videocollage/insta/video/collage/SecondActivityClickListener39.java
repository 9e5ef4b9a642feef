/*
 * Handles a click by setting the activity's currentSlot to 3, then passing the clicked view to
 * resetCellView.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.view.View;

class SecondActivityClickListener39 implements View.OnClickListener {
	final SecondActivity activity;

	SecondActivityClickListener39(SecondActivity secondActivity) {
		this.activity = secondActivity;
	}

	@Override
	public void onClick(View currentItem) {
		
		// Assigned first, so slot 3 is already in place when resetCellView runs.
		this.activity.currentSlot = 3;
		this.activity.resetCellView(currentItem);
	}
}
