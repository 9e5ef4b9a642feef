package co.kr.cynovex.util;

import android.view.View;

import com.edmodo.cropper.CropImageView;

/**
 * Each click calls cropView.rotateImage(90); this class never reads the stored activity.
 */
class RotateClickListener implements View.OnClickListener {
    private final CropImageView cropView;
    final PhotoCropActivity activity;

    RotateClickListener(PhotoCropActivity activity, CropImageView cropImageView) {
    	this.activity = activity;
        this.cropView = cropImageView;
    }

    @Override
    public void onClick(View v) {
        this.cropView.rotateImage(90);
    }
}
