/*
 * Confirm click handler for ImageCropper that takes the crop view's image, downsizes it when
 * needed, saves it and returns the saved path to the caller before finishing.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

class CropConfirmListener implements View.OnClickListener {
    final ImageCropper cropper;

    CropConfirmListener(ImageCropper imageCropper) {
        this.cropper = imageCropper;
    }

    /**
     * Saves the crop and returns its path with -1 (RESULT_OK). Crops wider than targetSize are
     * rescaled to that width, keeping their aspect, before saving.
     */
    @Override
    public void onClick(View v) {
        this.cropper.croppedBitmap = this.cropper.cropView.getCroppedImage();
        int mWidth = this.cropper.croppedBitmap.getWidth();
        int mHeight = this.cropper.croppedBitmap.getHeight();
        if (mWidth > this.cropper.targetSize) {
            int targetWidth = this.cropper.targetSize;
            // Multiplies before dividing so integer division loses less. Example: a 2000x1500 crop
            // with targetSize 1000 becomes 1000 x (1500*1000/2000) = 1000x750. Crops no wider than
            // targetSize are saved unscaled.
            this.cropper.croppedBitmap = Bitmap.createScaledBitmap(this.cropper.croppedBitmap, targetWidth, mHeight * targetWidth / mWidth, true);
        }
        String mPath = this.cropper.saveBitmapToFile(this.cropper.croppedBitmap);
        Intent i = new Intent();
        i.putExtra("imagePath", mPath);
        this.cropper.setResult(Activity.RESULT_OK, i);
        this.cropper.finish();
    }
}
