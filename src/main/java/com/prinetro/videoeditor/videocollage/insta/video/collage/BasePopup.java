/*
 * Wraps a PopupWindow built from the given context, with a touch interceptor installed at
 * construction. A caller or subclass hands over the view through setContentView before calling
 * show. show runs the prepareContent hook, then sets background, wrap-content size, touch, focus
 * and outside-touch flags. show only configures the window and makes no call that places it on
 * screen.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class BasePopup {
    protected View contentView;
    protected Drawable background = null;
    protected Context context;
    protected PopupWindow popup;
    protected WindowManager windowManager;

    public BasePopup(Context context) {
        this.context = context;
        this.popup = new PopupWindow(context);
        // Every touch reaches PopupTouchListener first, which consumes only outside touches and
        // dismisses the window on them.
        this.popup.setTouchInterceptor(new PopupTouchListener(this));
        this.windowManager = (WindowManager) context.getSystemService("window");
    }

    public void dismiss() {
        this.popup.dismiss();
    }

    public void setContentView(View root) {
        this.contentView = root;
        this.popup.setContentView(root);
    }

    public void setDismissListener(PopupWindow.OnDismissListener listener) {
        this.popup.setOnDismissListener(listener);
    }

    protected void prepareContent() {
    }

    protected void show() {
        if (this.contentView == null) {
            throw new IllegalStateException("setContentView was not called with a view to display.");
        }
        // prepareContent runs before the background check, so a subclass can assign background
        // there and have it used.
        prepareContent();
        if (this.background == null) {
            // With no background assigned, an empty BitmapDrawable is set, so the window always
            // has some background drawable.
            this.popup.setBackgroundDrawable(new BitmapDrawable());
        } else {
            this.popup.setBackgroundDrawable(this.background);
        }
        // -2 is WRAP_CONTENT, so both dimensions follow the content view.
        this.popup.setWidth(-2);
        this.popup.setHeight(-2);
        this.popup.setTouchable(true);
        this.popup.setFocusable(true);
        this.popup.setOutsideTouchable(true);
        this.popup.setContentView(this.contentView);
    }

    protected void onDismiss() {
    }
}
