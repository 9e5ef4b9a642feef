/*
 * Clears the activity's tapLocked flag when run; PanelToggleListener posts it 1000 ms after a
 * color panel tap.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

class PanelToggleResetTask implements Runnable {
    final PanelToggleListener owner;

    PanelToggleResetTask(PanelToggleListener panelToggleListener) {
        owner = panelToggleListener;
    }

    @Override
    public void run() {
        owner.activity.tapLocked = false;
    }
}
