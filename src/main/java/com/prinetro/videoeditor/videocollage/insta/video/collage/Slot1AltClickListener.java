/*
 * Sets SecondActivity.currentSlot to 1 before passing the tapped view to resetCellView, exactly as
 * Slot1ClickListener does.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.view.View;

class Slot1AltClickListener implements View.OnClickListener {
    final SecondActivity activity;

    Slot1AltClickListener(SecondActivity secondActivity) {
        activity = secondActivity;
    }

    @Override
    public void onClick(View view) {
        activity.currentSlot = 1;
        activity.resetCellView(view);
    }
}
