/*
 * Returning true marks each playback error as handled, so the player does not go on to call its
 * completion listener.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.media.MediaPlayer;

class VideoErrorListener implements MediaPlayer.OnErrorListener {

	final AddAudio audio;

	VideoErrorListener(AddAudio audio) {
		this.audio = audio;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		return true;
	}
}
