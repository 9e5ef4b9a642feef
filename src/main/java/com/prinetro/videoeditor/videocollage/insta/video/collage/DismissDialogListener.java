/*
 * Handles a view click by dismissing the Dialog given at construction; onClick keeps the
 * StartScreen reference but does not use it.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final StartScreen screen;
    private final Dialog dialog;

    DismissDialogListener(StartScreen startScreen, Dialog dialog) {
        screen = startScreen;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
