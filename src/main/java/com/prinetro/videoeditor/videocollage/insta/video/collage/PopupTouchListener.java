/*
 * Touch interceptor for BasePopup; it consumes only outside touches and dismisses the window on
 * them.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {
    final BasePopup popup;

    PopupTouchListener(BasePopup basePopup) {
        this.popup = basePopup;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View v, MotionEvent event) {
        // 4 is ACTION_OUTSIDE; other events return false so the popup handles them normally.
        if (event.getAction() != 4) {
            return false;
        }
        this.popup.popup.dismiss();
        return true;
    }
}
