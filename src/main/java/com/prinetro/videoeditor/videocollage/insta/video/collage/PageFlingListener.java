/*
 * Turns horizontal flings into page changes on MainActivity's flipper. It picks slide animations
 * by direction, then calls a highlight method with the page index read before the flip.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PageFlingListener extends GestureDetector.SimpleOnGestureListener {
    final MainActivity activity;

    PageFlingListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            // Flings with more than 250 px of vertical travel are ignored.
            if (Math.abs(e1.getY() - e2.getY()) > 250.0f) {
                return false;
            }
            int baseIndex;
            // Leftward swipe: start x exceeds end x by over 120 px and horizontal speed tops 200
            // px/s.
            if (e1.getX() - e2.getX() > 120.0f && Math.abs(velocityX) > 200.0f) {
                baseIndex = this.activity.flipper.getDisplayedChild();
                this.activity.flipper.setInAnimation(this.activity.createSlideInFromRight());
                this.activity.flipper.setOutAnimation(this.activity.createSlideOutToLeft());
                this.activity.flipper.showNext();
                this.activity.highlightFirstSet(baseIndex);
            } else if (e2.getX() - e1.getX() > 120.0f && Math.abs(velocityX) > 200.0f) {
                baseIndex = this.activity.flipper.getDisplayedChild();
                this.activity.flipper.setInAnimation(this.activity.createSlideInFromLeft());
                this.activity.flipper.setOutAnimation(this.activity.createSlideOutToRight());
                this.activity.flipper.showPrevious();
                this.activity.highlightSecondSet(baseIndex);
            }
            // Returns false even after a page change, and any exception ends the same way.
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
