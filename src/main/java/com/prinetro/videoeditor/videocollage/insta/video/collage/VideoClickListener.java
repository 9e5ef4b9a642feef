/*
 * On a tap, resumes the audio screen's video when hasVideo is set, showing the controller in place
 * of the play button; otherwise only the play button shows.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.view.View;

class VideoClickListener implements View.OnClickListener {
	final AddAudio audio;

	VideoClickListener(AddAudio addAudio) {
		this.audio = addAudio;
	}

	@Override
	public void onClick(View currentItem) {
		if (this.audio.hasVideo) {
			this.audio.videoView.start();
			this.audio.playButton.setVisibility(View.INVISIBLE);
			this.audio.mediaController.setVisibility(View.VISIBLE);

		} else {
			this.audio.playButton.setVisibility(View.VISIBLE);
		}
	}
}
