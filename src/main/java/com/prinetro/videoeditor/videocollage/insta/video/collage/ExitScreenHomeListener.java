/*
 * Home button handler on ExitScreen: it restarts StartScreen as the root of a cleared task, then
 * finishes ExitScreen.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

class ExitScreenHomeListener implements View.OnClickListener {
    final ExitScreen exitScreen;

    ExitScreenHomeListener(ExitScreen exitScreen) {
        this.exitScreen = exitScreen;
    }

    @Override
    @SuppressLint({"InlinedApi"})
    public void onClick(View v) {
        Intent intent = new Intent(this.exitScreen.getApplicationContext(), StartScreen.class);
        // 32768 is FLAG_ACTIVITY_CLEAR_TASK and 67108864 is FLAG_ACTIVITY_CLEAR_TOP; the
        // InlinedApi suppression covers the first.
        intent.setFlags(32768);
        intent.addFlags(67108864);
        this.exitScreen.startActivity(intent);
        this.exitScreen.finish();
    }
}
