/*
 * Launches MainActivity once StartScreen's storage permission check passes, then asks
 * MyGlobalClass to show an interstitial ad; exceptions from either step are caught and ignored.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.content.Intent;
import android.view.View;

class OpenMainListener implements View.OnClickListener {
    final StartScreen screen;

    OpenMainListener(StartScreen startScreen) {
        screen = startScreen;
    }

    @Override
    public void onClick(View view) {
        if (screen.checkStoragePermission()) {
            try {
                Intent intent = new Intent(screen, MainActivity.class);
                screen.startActivity(intent);
                MyGlobalClass.showInterstitialAd();
            } catch (Exception e) {
            }
        }
    }
}
