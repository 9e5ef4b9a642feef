/*
 * Runnable bound to one TrimAudio that sets its tapLocked field to false each time it runs;
 * repeated runs change nothing further.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

class ClearTrackingRunnable implements Runnable {
    final TrimAudio trimAudio;

    ClearTrackingRunnable(TrimAudio trimAudio) {
        this.trimAudio = trimAudio;
    }

    /**
     * Clears tapLocked, the same flag ClearSeekingRunnable clears.
     */
    @Override
    public void run() {
        this.trimAudio.tapLocked = false;
    }
}
