/*
 * Clears the activity's tapLocked flag, ending the 1000 ms lock that BorderButtonClickListener
 * sets before it posts this task.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

class BorderResetTask implements Runnable {
    final BorderButtonClickListener owner;

    BorderResetTask(BorderButtonClickListener borderButtonClickListener) {
        owner = borderButtonClickListener;
    }

    @Override
    public void run() {
        owner.activity.tapLocked = false;
    }
}
