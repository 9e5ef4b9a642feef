package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.view.View;

class Grid42FourthCellClickListener implements View.OnClickListener {
	final SecondActivity activity;

	Grid42FourthCellClickListener(SecondActivity secondActivity) {
		this.activity = secondActivity;
	}

	@Override
	public void onClick(View currentItem) {
		this.activity.currentSlot = 4;
		this.activity.resetCellView(currentItem);
	}
}
