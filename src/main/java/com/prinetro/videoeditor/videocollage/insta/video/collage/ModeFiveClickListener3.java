/*
 * A tap sets the activity's currentSlot to 5 first, then hands the tapped view to resetCellView
 * for that slot.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.view.View;

class ModeFiveClickListener3 implements View.OnClickListener {

	final SecondActivity activity;

	ModeFiveClickListener3(SecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.currentSlot = 5;
		this.activity.resetCellView(view);
	}
}
