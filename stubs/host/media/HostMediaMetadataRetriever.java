/*
 * Stand-in for the device's android.media.MediaMetadataRetriever service (a Robolectric shadow):
 * a file path is accepted only when it holds audio or video, its duration, video size and rotation
 * are read from it, and its frames are decoded from it (see HostMedia: ffprobe / ffmpeg).
 */
package host.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

@Implements(MediaMetadataRetriever.class)
public class HostMediaMetadataRetriever {

	private String path;
	private HostMedia media;

	@Implementation
	protected void setDataSource(String path) {
		if (path == null) {
			throw new IllegalArgumentException("null path");
		}
		if (path.startsWith("file://")) {
			path = Uri.parse(path).getPath();
		}
		if (!new File(path).isFile()) {
			throw new IllegalArgumentException(path + " does not exist");
		}
		HostMedia probed = HostMedia.probe(path);
		if (probed == null || !probed.isMedia()) {
			throw new RuntimeException("setDataSource failed: status = 0x80000000");
		}
		this.path = path;
		this.media = probed;
	}

	@Implementation
	protected String extractMetadata(int keyCode) {
		if (media == null) {
			return null;
		}
		switch (keyCode) {
			case MediaMetadataRetriever.METADATA_KEY_DURATION:
				return String.valueOf(media.durationMs);
			case MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO:
				return media.hasAudio ? "yes" : null;
			case MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO:
				return media.hasVideo ? "yes" : null;
			case MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH:
				return media.hasVideo ? String.valueOf(media.width) : null;
			case MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT:
				return media.hasVideo ? String.valueOf(media.height) : null;
			case MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION:
				return media.hasVideo ? String.valueOf(media.rotation) : null;
			default:
				return null;
		}
	}

	/** Every getFrameAtTime / getScaledFrameAtTime of the real class ends here. */
	@Implementation
	protected Bitmap _getFrameAtTime(long timeUs, int option, int dstWidth, int dstHeight,
			MediaMetadataRetriever.BitmapParams params) {
		return media == null || !media.hasVideo ? null : HostMedia.frame(path, timeUs, dstWidth, dstHeight);
	}
}
