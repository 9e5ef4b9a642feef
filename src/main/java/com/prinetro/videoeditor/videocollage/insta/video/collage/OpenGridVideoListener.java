/*
 * Opens GridVideoActivity once StartScreen's storage permission check passes, then calls
 * MyGlobalClass.showInterstitialAd. An exception from either step is swallowed, so a failed launch
 * shows nothing.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.content.Intent;
import android.view.View;

import com.video.creation.share.GridVideoActivity;

class OpenGridVideoListener implements View.OnClickListener {
    final StartScreen screen;

    OpenGridVideoListener(StartScreen startScreen) {
        screen = startScreen;
    }

    @Override
    public void onClick(View view) {
        if (screen.checkStoragePermission()) {
            try {
                Intent intent = new Intent(screen, GridVideoActivity.class);
                screen.startActivity(intent);
                MyGlobalClass.showInterstitialAd();
            } catch (Exception e) {
            }
        }
    }
}
