/*
 * Opens the market details page for the exit screen's own package name; an exception from
 * startActivity, such as no activity handling that scheme, is caught.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateClickListener implements View.OnClickListener {
    final ExitScreen exitScreen;

    RateClickListener(ExitScreen exitScreen) {
        this.exitScreen = exitScreen;
    }

    /**
     * Opens this app's store page, as StartScreen.onRateUS does.
     */
    @Override
    public void onClick(View v) {
        try {
            this.exitScreen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.exitScreen.getPackageName())));
        } catch (Exception e) {
        }
    }
}
