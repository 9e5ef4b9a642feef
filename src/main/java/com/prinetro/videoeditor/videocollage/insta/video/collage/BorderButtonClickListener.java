/*
 * Toggles the border panel and, at most once per 1000 ms, either prepares the border seek bar or
 * tells the user to fill every grid first. SecondActivity's shared tapLocked flag is set here and
 * cleared by a BorderResetTask posted to the tapped view.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

class BorderButtonClickListener implements View.OnClickListener {
    final SecondActivity activity;

    BorderButtonClickListener(SecondActivity secondActivity) {
        activity = secondActivity;
    }

    @Override
    @SuppressLint("ShowToast")
    public void onClick(View view) {
        // The panel hides on any tap but opens only when every slot is filled, and opening it also
        // hides the color panel so that only one panel shows.
        if (activity.borderPanel.getVisibility() == View.VISIBLE) {
            activity.borderPanel.setVisibility(View.GONE);
        } else if (activity.hasAllSlotsFilled()) {
            activity.borderPanel.setVisibility(View.VISIBLE);
            activity.colorPanel.setVisibility(View.GONE);
        }
        // The visibility toggle above runs even while locked; only the seek bar setup and the
        // toast are limited to one per 1000 ms.
        if (!activity.tapLocked) {
            activity.tapLocked = true;
            view.postDelayed(new BorderResetTask(this), 1000);
            if (activity.hasAllSlotsFilled()) {
                activity.setupSeekBar();
            } else {
                Toast.makeText(activity.context, "Please fill all the grids to adjust borders..", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
