package com.video.creation.share;

import android.media.MediaPlayer;
import android.widget.Toast;

class PlayerErrorListener implements MediaPlayer.OnErrorListener {

	final Player player;

	PlayerErrorListener(Player player) {
		super();
		this.player	= player;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {

		// Returning true marks the error as handled. VideoView then shows no error dialog and does
		// not call onCompletion, so the user is told here.
		Toast.makeText(player, "unsupported media file..", Toast.LENGTH_SHORT).show();
		return true;
	}

}
