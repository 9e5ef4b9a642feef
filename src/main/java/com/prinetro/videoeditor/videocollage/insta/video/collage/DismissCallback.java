package com.prinetro.videoeditor.videocollage.insta.video.collage;

/**
 * Told when an ActionSheet's popup has closed.
 */
interface DismissCallback {
    void onDismiss();
}
