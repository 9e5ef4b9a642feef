package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.app.Dialog;
import android.view.View;

class LetsDoClickListener implements View.OnClickListener {
    final StartScreen screen;
    private final Dialog dialog;

    LetsDoClickListener(StartScreen startScreen, Dialog dialog) {
        screen = startScreen;
        this.dialog = dialog;
    }

    /**
     * Closes the explanation dialog and asks for the storage permission again.
     */
    @Override
    public void onClick(View view) {
        dialog.dismiss();
        screen.checkStoragePermission();
    }
}
