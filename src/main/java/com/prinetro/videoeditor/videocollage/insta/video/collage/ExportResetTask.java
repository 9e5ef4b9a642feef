/*
 * ExportClickListener posts this task; it clears the activity's tapLocked flag 1000 ms later so
 * the buttons that check it respond again.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

class ExportResetTask implements Runnable {
    final ExportClickListener owner;

    ExportResetTask(ExportClickListener exportClickListener) {
        owner = exportClickListener;
    }

    @Override
    public void run() {
        owner.activity.tapLocked = false;
    }
}
