/*
 * AdListener subclass whose only override, a(), has an empty body.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import com.google.android.gms.ads.AdListener;

class EmptyAdListener extends AdListener {
    @Override
    public void a() {
    }
}
