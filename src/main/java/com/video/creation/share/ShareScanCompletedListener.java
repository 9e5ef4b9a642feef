package com.video.creation.share;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Shares the video once its scan has ended: a send intent for the scanned Uri, offered in a
 * chooser under the given title.
 */
class ShareScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

	final Player player;
	final String title;

	ShareScanCompletedListener(Player player, String title) {
		super();
		this.player	= player;
		this.title	= title;
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		Intent share	= new Intent(Intent.ACTION_SEND);
		share.setType("video/*");
		share.putExtra(Intent.EXTRA_STREAM, uri);
		player.startActivity(Intent.createChooser(share, title));
	}

}
