/*
 * Starts the share flow by scanning the current video under the title "Video Collage".
 */
package com.video.creation.share;

import android.view.View;

class ShareClickListener implements View.OnClickListener {

	final Player player;

	ShareClickListener(Player player) {
		super();
		this.player	= player;
	}

	@Override
	public void onClick(View v) {
		player.scanMediaFile("Video Collage", this.player.videoPath);
	}

}
