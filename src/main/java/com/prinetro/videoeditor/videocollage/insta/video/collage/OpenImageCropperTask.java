/*
 * Starts ImageCropper for a result, passing the activity's resultPath as imagePath and its
 * cellWidth and cellHeight as aspectX and aspectY. The reply arrives under the activity's
 * requestCodeCrop.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.Toast;

class OpenImageCropperTask implements Runnable {

	final SecondActivity activity;

	OpenImageCropperTask(SecondActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ShowToast")
	@Override
	public void run() {
		try {
			Intent i = new Intent(this.activity.context,
					ImageCropper.class);
			i.putExtra("imagePath", this.activity.resultPath);
			i.putExtra("aspectX", this.activity.cellWidth);
			i.putExtra("aspectY", this.activity.cellHeight);
			this.activity.startActivityForResult(i, this.activity.requestCodeCrop);
		} catch (Exception e) {
			Toast.makeText(this.activity.context, "image path not found..",
					Toast.LENGTH_SHORT).show();
		}
	}
}
