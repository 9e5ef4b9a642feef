/*
 * Sets SecondActivity.currentSlot to 1 before passing the tapped view to resetCellView;
 * VideoFrameLoader takes its slot from currentSlot.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.view.View;

class Slot1ClickListener implements View.OnClickListener {
    final SecondActivity activity;

    Slot1ClickListener(SecondActivity secondActivity) {
        activity = secondActivity;
    }

    @Override
    public void onClick(View view) {
        activity.currentSlot = 1;
        activity.resetCellView(view);
    }
}
