/*
 * Copies the seek bar position into SecondActivity.borderSize while the user drags, and applies it
 * to the grid margins only when the drag ends.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.widget.SeekBar;

class BorderSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final SecondActivity activity;

    BorderSeekBarListener(SecondActivity secondActivity) {
        activity = secondActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only stores the value, so the grid margins do not change at each step of a drag.
        activity.borderSize = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekBar.setProgress(activity.borderSize);
        // A zero width is raised to 1 before the margins are applied, so the smallest margin used
        // is 1. The bar still shows 0, because setProgress ran before the raise.
        if (activity.borderSize == 0) {
            activity.borderSize = 1;
            activity.applyGridMargins(activity.borderSize);
        } else {
            activity.applyGridMargins(activity.borderSize);
        }
    }
}
