/*
 * On click, stores slot 3 in the activity, then resets the clicked view.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.view.View;

class Mode3ClickListener11 implements View.OnClickListener {
    private final SecondActivity activity;

    Mode3ClickListener11(SecondActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Set ahead of the reset so the new slot is in place.
        activity.currentSlot = 3;
        activity.resetCellView(v);
    }
}
