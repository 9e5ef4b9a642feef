package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.view.View;

class Grid43FourthCellClickListener implements View.OnClickListener {
	final SecondActivity activity;

	Grid43FourthCellClickListener(SecondActivity secondActivity) {
		this.activity = secondActivity;
	}

	@Override
	public void onClick(View currentItem) {
		this.activity.currentSlot = 4;
		this.activity.resetCellView(currentItem);
	}
}
