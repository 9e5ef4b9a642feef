/*
 * Dismisses the dialog handed to the constructor whenever the view carrying this listener is
 * clicked.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    private final SecondActivity activity;
    private final Dialog dialog;

    DialogDismissClickListener(SecondActivity activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The clicked view itself is ignored; only the stored dialog is acted on.
        dialog.dismiss();
    }
}
