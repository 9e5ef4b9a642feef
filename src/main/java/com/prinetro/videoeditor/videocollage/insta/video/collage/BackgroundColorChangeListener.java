/*
 * Applies a colour picked in the line colour picker to the collage: stores it in the activity's
 * backgroundColor, paints the layoutone view with it and clears the activity's videoPath.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.widget.LinearLayout;

import com.collage.linecolorpicker.OnColorChangedListener;

class BackgroundColorChangeListener implements OnColorChangedListener {

	final SecondActivity activity;

	BackgroundColorChangeListener(SecondActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onColorChanged(int selectedColor) {
		this.activity.backgroundColor = selectedColor;
		LinearLayout layoutone = (LinearLayout) this.activity.findViewById(R.id.layoutone);
		layoutone.setBackgroundColor(selectedColor);
		this.activity.videoPath = null;
	}
}
