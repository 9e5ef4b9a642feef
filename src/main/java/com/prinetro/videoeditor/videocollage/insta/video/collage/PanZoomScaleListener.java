/*
 * Pinch handler for PanZoomView that applies each scale step, keeps the result between 0.1 and
 * 5.0, and redraws.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.view.ScaleGestureDetector;

class PanZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final PanZoomView panZoomView;

    PanZoomScaleListener(PanZoomView panZoomView) {
        this.panZoomView = panZoomView;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        PanZoomView.multiplyScale(this.panZoomView, detector.getScaleFactor());
        // Clamps after each step. Example: 4.0 then a 1.5 factor gives 6.0, stored as 5.0.
        this.panZoomView.scaleFactor = Math.max(0.1f, Math.min(this.panZoomView.scaleFactor, 5.0f));
        this.panZoomView.invalidate();
        return true;
    }
}
