/*
 * Applies the crop on click: it reads the cropped image from the view into the activity, then
 * tells the activity the crop is done.
 */
package co.kr.cynovex.util;

import android.view.View;

import com.edmodo.cropper.CropImageView;

class SaveClickListener implements View.OnClickListener {
    private final CropImageView cropView;
    final PhotoCropActivity activity;

    SaveClickListener(PhotoCropActivity activity, CropImageView cropImageView) {
    	this.activity = activity;
        this.cropView = cropImageView;
    }

    @Override
    public void onClick(View v) {
    	// The field is set before onImageCropped is called, so by then it already holds this
    	// click's result.
    	this.activity.croppedImage = this.cropView.getCroppedImage();
    	this.activity.onImageCropped();
    }
}
