package com.prinetro.videoeditor.videocollage.insta.video.collage;

class ClearLoadingFlagRunnable implements Runnable {
    final LoadingFlagListener listener;

    ClearLoadingFlagRunnable(LoadingFlagListener listener) {
        this.listener = listener;
    }

    /**
     * Clears isLoading on the listener's owner when run.
     */
    @Override
    public void run() {
        this.listener.owner.isLoading = false;
    }
}
