package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.view.View;

class CropperApplyListener implements View.OnClickListener {
    final ImageCropper cropper;

    CropperApplyListener(ImageCropper imageCropper) {
        this.cropper = imageCropper;
    }

    /**
     * Applies the current cropOption to the crop view.
     */
    @Override
    public void onClick(View v) {
        this.cropper.cropImageView.apply(this.cropper.cropOption);
    }
}
