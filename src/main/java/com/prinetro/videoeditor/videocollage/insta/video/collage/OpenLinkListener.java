/*
 * Opens MyGlobalClass.moreAppsUrl in a VIEW intent after StartScreen's storage permission check
 * passes, or shows a toast when MyGlobalClass reports no network. When the permission check fails,
 * the tap does nothing.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class OpenLinkListener implements View.OnClickListener {
    final StartScreen screen;

    OpenLinkListener(StartScreen startScreen) {
        screen = startScreen;
    }

    @Override
    public void onClick(View view) {
        if (screen.checkStoragePermission()) {
            if (MyGlobalClass.isNetworkAvailable(screen.getApplicationContext())) {
                screen.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(MyGlobalClass.moreAppsUrl)));
            } else {
                Toast.makeText(screen.getApplicationContext(), "Please check your connection !!!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
