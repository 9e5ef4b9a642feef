/*
 * Runnable holding one MainActivity whose only work, each time it runs, is setting that activity's
 * clickPending field back to false.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

class ClearMainFlagRunnable implements Runnable {
    final MainActivity activity;

    ClearMainFlagRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Clears clickPending on MainActivity when run.
     */
    @Override
    public void run() {
        this.activity.clickPending = false;
    }
}
