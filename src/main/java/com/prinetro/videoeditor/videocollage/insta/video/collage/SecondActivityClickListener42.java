/*
 * Handles a click by setting the activity's currentSlot to 1, then passing the clicked view to
 * resetCellView.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.view.View;

class SecondActivityClickListener42 implements View.OnClickListener {
	final SecondActivity activity;

	SecondActivityClickListener42(SecondActivity secondActivity) {
		this.activity = secondActivity;
	}

	@Override
	public void onClick(View currentItem) {
		
		// Assigned first, so slot 1 is already in place when resetCellView runs.
		this.activity.currentSlot = 1;
		this.activity.resetCellView(currentItem);
	}
}
