package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.view.View;

class PanelToggleListener implements View.OnClickListener {
    final SecondActivity activity;

    PanelToggleListener(SecondActivity secondActivity) {
        activity = secondActivity;
    }

    @Override
    public void onClick(View view) {
        // Opening the color panel hides the border panel, so only one of the two is visible.
        if (activity.colorPanel.getVisibility() == View.VISIBLE) {
            activity.colorPanel.setVisibility(View.GONE);
        } else {
            activity.colorPanel.setVisibility(View.VISIBLE);
            activity.borderPanel.setVisibility(View.GONE);
        }

        // tapLocked is shared with the export and border buttons, so a tap here blocks all
        // three for 1000 ms.
        if (!activity.tapLocked) {
            activity.tapLocked = true;
            view.postDelayed(new PanelToggleResetTask(this), 1000);
            activity.setupColorPicker();
        }
    }
}
