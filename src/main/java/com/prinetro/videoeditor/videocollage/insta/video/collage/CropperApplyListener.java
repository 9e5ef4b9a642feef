/*
 * Click handler on ImageCropper; defaultAngle is read from the cropper on each click, so a changed
 * value applies to the next rotation.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.view.View;

class CropperApplyListener implements View.OnClickListener {
    final ImageCropper cropper;

    CropperApplyListener(ImageCropper imageCropper) {
        this.cropper = imageCropper;
    }

    /**
     * Rotates the crop view by defaultAngle (90 degrees).
     */
    @Override
    public void onClick(View v) {
        this.cropper.cropView.rotateImage(this.cropper.defaultAngle);
    }
}
