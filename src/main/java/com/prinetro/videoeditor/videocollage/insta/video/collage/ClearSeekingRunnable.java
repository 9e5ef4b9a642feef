package com.prinetro.videoeditor.videocollage.insta.video.collage;

class ClearSeekingRunnable implements Runnable {
    final TrimAudio trimAudio;

    ClearSeekingRunnable(TrimAudio trimAudio) {
        this.trimAudio = trimAudio;
    }

    /**
     * Clears tapLocked when run, ending the seek state.
     */
    @Override
    public void run() {
        this.trimAudio.tapLocked = false;
    }
}
