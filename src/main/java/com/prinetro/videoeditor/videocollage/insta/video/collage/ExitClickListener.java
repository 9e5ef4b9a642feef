/*
 * Closes the exit screen when its view is clicked; the listener holds only that screen and calls
 * its finish.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final ExitScreen exitScreen;

    ExitClickListener(ExitScreen exitScreen) {
        this.exitScreen = exitScreen;
    }

    /**
     * Closes only the exit screen.
     */
    @Override
    public void onClick(View v) {
        this.exitScreen.finish();
    }
}
