/*
 * On click, stores slot 4 in the activity, then resets the clicked view.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.view.View;

class Mode4ClickListener5 implements View.OnClickListener {
    private final SecondActivity activity;

    Mode4ClickListener5(SecondActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The slot is written first, so it reads 4 during resetCellView.
        activity.currentSlot = 4;
        activity.resetCellView(v);
    }
}
