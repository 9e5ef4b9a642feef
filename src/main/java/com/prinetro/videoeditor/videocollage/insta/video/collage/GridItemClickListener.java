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
    public void onItemClick(ActionSheet actionSheet, int position, int itemId) {
        // The item is looked up by position; itemId is not read.
        IconItem iconItem = activity.actionSheet.getItem(position);
        if (iconItem.getId() == activity.videoItemId) {
            Intent intent = new Intent("android.intent.action.PICK", MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            intent.setType("video/*");
            // EXTRA_LOCAL_ONLY exists from API 11, so older versions send no extra.
            if (activity.sdkVersion >= 11) {
                intent.putExtra("android.intent.extra.LOCAL_ONLY", true);
            }
            // The chosen video comes back through onActivityResult under requestCodeVideo.
            activity.startActivityForResult(intent, activity.requestCodeVideo);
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
