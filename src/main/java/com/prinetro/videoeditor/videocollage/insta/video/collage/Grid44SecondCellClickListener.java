package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.view.View;

class Grid44SecondCellClickListener implements View.OnClickListener {
	final SecondActivity activity;

	Grid44SecondCellClickListener(SecondActivity secondActivity) {
		this.activity = secondActivity;
	}

	@Override
	public void onClick(View currentItem) {
		this.activity.currentSlot = 2;
		this.activity.resetCellView(currentItem);
	}
}
