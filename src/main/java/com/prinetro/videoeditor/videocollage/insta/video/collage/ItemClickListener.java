package com.prinetro.videoeditor.videocollage.insta.video.collage;

/**
 * Told which row of an ActionSheet was tapped: its position and the id of its IconItem.
 */
interface ItemClickListener {
    void onItemClick(ActionSheet actionSheet, int position, int itemId);
}
