/*
 * Cancel click handler for ImageCropper: it still saves the uncropped source bitmap, returns that
 * path under "imagePath" with RESULT_CANCELED, and finishes.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CropCancelListener implements View.OnClickListener {
    final ImageCropper cropper;

    CropCancelListener(ImageCropper imageCropper) {
        this.cropper = imageCropper;
    }

    @Override
    public void onClick(View v) {
        String mPath = this.cropper.saveBitmapToFile(this.cropper.sourceBitmap);
        Intent i = new Intent();
        i.putExtra("imagePath", mPath);
        this.cropper.setResult(Activity.RESULT_CANCELED, i);
        this.cropper.finish();
    }
}
