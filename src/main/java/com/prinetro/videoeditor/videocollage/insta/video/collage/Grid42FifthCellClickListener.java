/*
 * Handles a tap by setting the activity's currentSlot to 5 and then handing the tapped view to
 * resetCellView, so the slot already holds 5 while that runs.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.view.View;

class Grid42FifthCellClickListener implements View.OnClickListener {
	final SecondActivity activity;

	Grid42FifthCellClickListener(SecondActivity secondActivity) {
		this.activity = secondActivity;
	}

	@Override
	public void onClick(View currentItem) {
		
		this.activity.currentSlot = 5;
		this.activity.resetCellView(currentItem);
	}
}
