package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.view.View;

class ShareClickListener implements View.OnClickListener {

	final AddAudio audio;

	ShareClickListener(AddAudio audio) {
		this.audio = audio;
	}

	@Override
	public void onClick(View view) {
		// Ignore further taps until the flag is cleared a second later
		if (!this.audio.tapLocked) {
			this.audio.tapLocked = true;
			// Posted before startPreview, so the flag still clears if startPreview throws.
			view.postDelayed(new ResetAudioDebounceTask(this), 1000L);
			this.audio.startPreview();
		}
	}
}
