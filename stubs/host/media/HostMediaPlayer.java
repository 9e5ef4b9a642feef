/*
 * Stand-in for the device's android.media.MediaPlayer service (a Robolectric shadow): a file path
 * given to setDataSource is probed (HostMedia, ffprobe); audio or video is registered with its true
 * duration for Robolectric's own player state machine (prepare, start, pause, seekTo, positions),
 * a missing file or one that holds no media is refused with an IOException as the device does.
 */
package host.media;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

@Implements(MediaPlayer.class)
public class HostMediaPlayer extends ShadowMediaPlayer {

	@Implementation
	@Override
	protected void setDataSource(String path) throws IOException {
		if (path == null) {
			throw new IllegalArgumentException("null path");
		}
		DataSource source = DataSource.toDataSource(path);
		if (getMediaInfo(source) == null) {
			if (!new File(path).isFile()) {
				throw new FileNotFoundException(path + ": open failed: ENOENT (No such file or directory)");
			}
			HostMedia media = HostMedia.probe(path);
			if (media == null || !media.isMedia()) {
				throw new IOException("setDataSourceFD failed.: status=0x80000000");
			}
			addMediaInfo(source, new MediaInfo((int) media.durationMs, 0));
		}
		super.setDataSource(path);
	}
}
