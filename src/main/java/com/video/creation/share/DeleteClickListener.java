/*
 * Deletes the video that Player is showing when clicked and, only if the file was actually
 * removed, asks the media scanner to rescan that path; ScanCompletedListener then closes the
 * Player.
 */
package com.video.creation.share;

import android.media.MediaScannerConnection;
import android.view.View;

import java.io.File;

class DeleteClickListener implements View.OnClickListener {

	final Player player;

	DeleteClickListener(Player player) {
		super();
		this.player	= player;
	}

	@Override
	public void onClick(View v) {

		if (new File(player.videoPath).delete()) {
			MediaScannerConnection.scanFile	(
					player,
					new String[] {player.videoPath}
			, null
			, new ScanCompletedListener(this));
		}
	}

}
