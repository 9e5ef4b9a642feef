package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.view.View;

class Grid43FirstCellClickListener implements View.OnClickListener {
	final SecondActivity activity;

	Grid43FirstCellClickListener(SecondActivity secondActivity) {
		this.activity = secondActivity;
	}

	@Override
	public void onClick(View currentItem) {
		this.activity.currentSlot = 1;
		this.activity.resetCellView(currentItem);
	}
}
