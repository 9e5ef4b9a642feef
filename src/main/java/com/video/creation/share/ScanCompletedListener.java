/*
 * Closes the Player that belongs to the DeleteClickListener once the media scanner has processed
 * the deleted file's path.
 */
package com.video.creation.share;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

	final DeleteClickListener parent;

	ScanCompletedListener(DeleteClickListener deleteClickListener) {
		super();
		this.parent	= deleteClickListener;
	}
	@Override
	public void onScanCompleted(String path, Uri uri) {
		parent.player.finish();
	}

}
