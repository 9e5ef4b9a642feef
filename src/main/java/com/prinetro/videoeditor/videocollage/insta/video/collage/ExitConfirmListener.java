/*
 * Handles the confirming dialog button by finishing the StartScreen activity. Any exception thrown
 * by finish is caught and dropped, so none reaches the dialog callback.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final StartScreen screen;

    ExitConfirmListener(StartScreen startScreen) {
        screen = startScreen;
    }

    @Override
    @SuppressLint("InlinedApi")
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            screen.finish();
        } catch (Exception e) {
        }
    }
}
