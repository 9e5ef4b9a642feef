/*
 * Shows a short "image path not found.." toast through the activity's context when run. Toast
 * needs a thread with a Looper, such as the main thread, so run it on one.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.annotation.SuppressLint;
import android.widget.Toast;

class ImagePathNotFoundToast1 implements Runnable {

	final SecondActivity activity;

	ImagePathNotFoundToast1(SecondActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ShowToast")
	@Override
	public void run() {
		Toast.makeText(this.activity.context, "image path not found..",
				Toast.LENGTH_SHORT).show();
	}
}
