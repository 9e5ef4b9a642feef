/*
 * Handles a dialog button by cancelling the dialog it belongs to; onClick does not read the stored
 * StartScreen.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final StartScreen screen;

    CancelDialogListener(StartScreen startScreen) {
        screen = startScreen;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
