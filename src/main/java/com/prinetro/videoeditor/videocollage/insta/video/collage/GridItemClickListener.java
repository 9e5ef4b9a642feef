package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.content.Intent;
import android.provider.MediaStore;
import android.widget.Toast;

class GridItemClickListener implements ItemClickListener {
    final SecondActivity activity;

    GridItemClickListener(SecondActivity secondActivity) {
        activity = secondActivity;
    }

    @Override
    public void onItemClick(ActionSheet actionSheet, int i, int itemId) {
        // The item is looked up by position i; itemId is not read.
        IconItem iconItem = activity.actionSheet.getItem(i);
        if (iconItem.getId() == activity.videoItemId) {
            Intent intent2 = new Intent("android.intent.action.PICK", MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            intent2.setType("video/*");
            // EXTRA_LOCAL_ONLY exists from API 11, so older versions send no extra.
            if (activity.sdkVersion >= 11) {
                intent2.putExtra("android.intent.extra.LOCAL_ONLY", true);
            }
            // The chosen video comes back through onActivityResult under requestCodeVideo.
            activity.startActivityForResult(intent2, activity.requestCodeVideo);
            activity.actionSheet.dismiss();
        } else if (iconItem.getId() == activity.photoItemId) {
            try {
                // The sheet is dismissed only if startImagePick returns without throwing; a throw
                // is told to the user.
                activity.startImagePick();
                activity.actionSheet.dismiss();
            } catch (Exception e) {
                Toast.makeText(activity.context, "Unable to open gallery..", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
