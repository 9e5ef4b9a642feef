package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.view.View;

class Grid42ThirdCellClickListener implements View.OnClickListener {
	final SecondActivity activity;

	Grid42ThirdCellClickListener(SecondActivity secondActivity) {
		this.activity = secondActivity;
	}

	@Override
	public void onClick(View currentItem) {
		this.activity.currentSlot = 3;
		this.activity.resetCellView(currentItem);
	}
}
