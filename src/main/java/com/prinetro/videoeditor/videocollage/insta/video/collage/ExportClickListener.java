/*
 * Starts collage export from a tap, limited to one run per 1000 ms by SecondActivity's shared
 * tapLocked flag, which an ExportResetTask posted to the tapped view clears. If any slot is still
 * empty, the user gets a toast instead.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Toast;

class ExportClickListener implements View.OnClickListener {
    final SecondActivity activity;

    ExportClickListener(SecondActivity secondActivity) {
        activity = secondActivity;
    }

    @Override
    @SuppressLint("ShowToast")
    public void onClick(View view) {
        // Taps that arrive while the lock is set do nothing at all, neither export nor toast.
        if (!activity.tapLocked) {
            activity.tapLocked = true;
            view.postDelayed(new ExportResetTask(this), 1000);
            // Export starts only when every slot is filled. An exception from it is told to the
            // user.
            try {
                if (activity.hasAllSlotsFilled()) {
                    activity.startExport();
                } else {
                    Toast.makeText(activity.context, "Please fill all the grids..", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Toast.makeText(activity.context, "Problem while making collage..", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
