/*
 * Handles the play button. If playback is already running, it only brings the button back and
 * hides the controller; it does not pause.
 */
package com.video.creation.share;

import android.graphics.Color;
import android.view.View;

class PlayToggleListener implements View.OnClickListener {

	final Player player;

	PlayToggleListener(Player player) {
		super();
		this.player	= player;
	}

	@Override
	public void onClick(View v) {
		if (player.videoView.isPlaying()) {
			player.playButton.setVisibility(View.VISIBLE);
			player.mediaController.setVisibility(View.GONE);
		} else {
			// Clears the thumbnail background so the frames are visible, and reloads the path, so
			// playback starts from the beginning.
			player.videoView.setBackgroundColor(Color.TRANSPARENT);
			player.videoView.setVideoPath(player.videoPath);
			player.videoView.setMediaController(player.mediaController);
			player.videoView.start();
			player.playButton.setVisibility(View.INVISIBLE);
			player.mediaController.setVisibility(View.VISIBLE);
		}
	}

}
