/*
 * Handles a click by setting the activity's currentSlot to 4, then passing the clicked view to
 * resetCellView.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.view.View;

class SecondActivityClickListener45 implements View.OnClickListener {
	final SecondActivity activity;

	SecondActivityClickListener45(SecondActivity secondActivity) {
		this.activity = secondActivity;
	}

	@Override
	public void onClick(View currentItem) {
		
		// Assigned first, so slot 4 is already in place when resetCellView runs.
		this.activity.currentSlot = 4;
		this.activity.resetCellView(currentItem);
	}
}
