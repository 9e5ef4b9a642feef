/*
 * Handles a tap that lets the user pick an audio file for AddAudio. It stops the preview and
 * reloads it with the thumbnail as background and the play button shown, then opens the system
 * audio picker, whose result comes back to the activity under pickAudioRequest. Setting tapLocked
 * blocks repeated taps, and ClearLoadingFlagRunnable is posted to run one second later.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

class AudioPickClickListener implements View.OnClickListener {

	final AddAudio activity;

	AudioPickClickListener(AddAudio activity) {
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {

		// Every tap sets this, even when the tapLocked guard below skips the rest.
		MyGlobalClass.adsEnabled = true;

		// Taps do nothing while tapLocked is true.
		if (!activity.tapLocked) {
			activity.tapLocked = true;
			v.postDelayed(new ClearLoadingFlagRunnable(this), 1000);

			activity.videoView.stopPlayback();
			if (activity.sdkVersion >= 16)
				activity.videoView.setBackground(activity.thumbnail);
			else
				activity.videoView.setBackgroundDrawable(activity.thumbnail);
			activity.videoView.setVideoPath(activity.videoPath);
			activity.playButton.setVisibility(View.VISIBLE);

			// ACTION_OPEN_DOCUMENT exists from API 19, so older devices use ACTION_GET_CONTENT
			// instead. EXTRA_LOCAL_ONLY needs API 11, hence the inner check.
			if (activity.sdkVersion >= 19) {
				Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("audio/*");
				intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);

				activity.startActivityForResult(intent, AddAudio.pickAudioRequest);

			} else {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("audio/*");
				if (activity.sdkVersion >= 11)
					intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
				activity.startActivityForResult(intent, AddAudio.pickAudioRequest);
			}

		}
	}
}
