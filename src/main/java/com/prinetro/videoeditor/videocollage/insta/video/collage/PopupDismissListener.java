/*
 * A DismissCallback whose onDismiss in turn dismisses the activity's action sheet.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

class PopupDismissListener implements DismissCallback {
    final SecondActivity activity;

    PopupDismissListener(SecondActivity secondActivity) {
        activity = secondActivity;
    }

    @Override
    public void onDismiss() {
        activity.actionSheet.dismiss();
    }
}
