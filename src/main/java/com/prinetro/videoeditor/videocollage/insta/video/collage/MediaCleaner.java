package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Tells the media store the new state of a file the app wrote or deleted: a scan of the path
 * adds or updates its row, or drops it when the file is gone.
 */
class MediaCleaner {

	/**
	 * Called after a render or an audio merge with the file just written.
	 */
	void scanWrittenFile(Context context, String path, int sdkVersion) {
		refreshMedia(context, path, sdkVersion);
	}

	/**
	 * Called after a delete, and by scanWrittenFile.
	 */
	void refreshMedia(Context context, String path, int sdkVersion) {
		MediaScannerConnection.scanFile(context, new String[] { path }, null, null);
	}
}
