/*
 * Handles a click by setting the activity's currentSlot to 2, then passing the clicked view to
 * resetCellView.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.view.View;

class SecondActivityClickListener08 implements View.OnClickListener {
	final SecondActivity activity;

	SecondActivityClickListener08(SecondActivity secondActivity) {
		this.activity = secondActivity;
	}
	
	@Override
	public void onClick(View currentItem) {
		// Assigned first, so slot 2 is already in place when resetCellView runs.
		this.activity.currentSlot = 2;
		this.activity.resetCellView(currentItem);
	}
}
