package com.video.creation.share;

import android.media.MediaPlayer;

class PlayerErrorListener implements MediaPlayer.OnErrorListener {

	final Player player;

	PlayerErrorListener(Player player) {
		super();
		this.player	= player;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {

		// Returning true marks the error as handled. VideoView then shows no error dialog and does
		// not call onCompletion.
		return true;
	}

}
