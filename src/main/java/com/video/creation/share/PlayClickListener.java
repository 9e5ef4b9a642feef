/*
 * Starts playback when the video surface is tapped, if Player received a path.
 */
package com.video.creation.share;

import android.view.View;

class PlayClickListener implements View.OnClickListener {

	final Player player;

	PlayClickListener(Player player) {
		super();
		this.player	= player;
	}

	@Override
	public void onClick(View arg0) {
		// Without a video the play button stays visible and nothing starts.
		if (player.hasVideo) {
			player.videoView.start();
			player.playButton.setVisibility(View.INVISIBLE);
			player.mediaController.setVisibility(View.VISIBLE);
		} else {
			player.playButton.setVisibility(View.VISIBLE);
		}


	}

}
