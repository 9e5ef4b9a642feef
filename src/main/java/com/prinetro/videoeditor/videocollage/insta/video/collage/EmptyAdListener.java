package com.prinetro.videoeditor.videocollage.insta.video.collage;

import com.google.android.gms.ads.a_2;

/**
 * Overrides a() with an empty body, so that callback does nothing.
 */
class EmptyAdListener extends a_2 {
    @Override
    public void a() {
    }
}
