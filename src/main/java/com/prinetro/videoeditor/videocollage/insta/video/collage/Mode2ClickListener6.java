/*
 * On click, stores slot 2 in the activity, then resets the clicked view.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.view.View;

class Mode2ClickListener6 implements View.OnClickListener {
    private final SecondActivity activity;

    Mode2ClickListener6(SecondActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set ahead of the reset so the new slot is in place.
        activity.currentSlot = 2;
        activity.resetCellView(v);
    }
}
