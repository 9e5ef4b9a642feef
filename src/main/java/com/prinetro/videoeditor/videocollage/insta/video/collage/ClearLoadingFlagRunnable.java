package com.prinetro.videoeditor.videocollage.insta.video.collage;

class ClearLoadingFlagRunnable implements Runnable {
    final AudioPickClickListener listener;

    ClearLoadingFlagRunnable(AudioPickClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the tapLocked flag of the listener's activity when run.
     */
    @Override
    public void run() {
        this.listener.activity.tapLocked = false;
    }
}
