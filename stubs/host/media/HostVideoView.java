/*
 * Stand-in for the device's android.widget.VideoView playback (a Robolectric shadow): once given a
 * file that holds media it reports prepared to its OnPreparedListener with a
 * prepared MediaPlayer (HostMediaPlayer) and knows the true duration; a file without media goes to its
 * OnErrorListener. Both arrive later on the main looper, as on the device.
 */
package host.media;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.VideoView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Objects;

@Implements(VideoView.class)
public class HostVideoView extends ShadowVideoView {

	@Implementation
	@Override
	protected void setVideoPath(String path) {
		// The device's VideoView parses the path as a Uri, which refuses null.
		Objects.requireNonNull(path, "uriString");
		super.setVideoPath(path);
		openLater(path);
	}

	@Implementation
	@Override
	protected void setVideoURI(Uri uri) {
		super.setVideoURI(uri);
		openLater(uri == null || (uri.getScheme() != null && !"file".equals(uri.getScheme())) ? null : uri.getPath());
	}

	private void openLater(String path) {
		new Handler(Looper.getMainLooper()).post(() -> {
			MediaPlayer player = new MediaPlayer();
			try {
				player.setDataSource(path);
				player.prepare();
			} catch (Exception e) {
				if (getOnErrorListener() != null) {
					getOnErrorListener().onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
				}
				return;
			}
			setDuration(player.getDuration());
			if (getOnPreparedListener() != null) {
				getOnPreparedListener().onPrepared(player);
			}
		});
	}
}
