/*
 * On click, stores slot 1 in the activity, then resets the clicked view.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.view.View;

class Mode1ClickListener4 implements View.OnClickListener {
    private final SecondActivity activity;

    Mode1ClickListener4(SecondActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Assigned before the reset call, so the field already holds 1.
        activity.currentSlot = 1;
        activity.resetCellView(v);
    }
}
