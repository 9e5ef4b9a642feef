/*
 * Checks the Creations grid against files made by the external ffmpeg tool and registered with the
 * media scanner. The helper video() is shared with PlayerTest. The grid must count only mp4s under
 * VideoCollage, not a video elsewhere or the trimmed audio in VideoCollage/temp. Each cell's
 * thumbnail shows the red frame with a blue centre. Tapping a cell starts Player with that file's
 * path.
 */
package com.video.creation.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import com.prinetro.videoeditor.videocollage.insta.video.collage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The Creations grid that the start screen's Creations button opens. */
@RunWith(RobolectricTestRunner.class)
public class CreationsTest {

	/** A 1 s red mp4 made with ffmpeg, scanned as the app scans what it saves. */
	static String video(Application app, File dir, String name) throws Exception {
		// Creates the target folder so ffmpeg can write into it.
		dir.mkdirs();
		File out = new File(dir, name);
		// A 64x48, 1 s solid red clip in yuv420p. -y overwrites a file left from an earlier run,
		// and inheritIO lets ffmpeg's errors show in the test output.
		Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "color=c=red:s=64x48:d=1",
				"-pix_fmt", "yuv420p", out.getPath()).inheritIO().start();
		// A non-zero exit fails the test here instead of leaving a missing file for the grid.
		assertEquals(0, ffmpeg.waitFor());
		MediaScannerConnection.scanFile(app, new String[] { out.getPath() }, null, null);
		// The scan's MediaStore entry is recorded through the main looper, so it is idled before
		// the path is returned.
		shadowOf(Looper.getMainLooper()).idle();
		return out.getPath();
	}

	@Test
	public void showsTheCollageVideosWithThePlayIconAndOpensTheTappedOne() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		File collages = new File(Environment.getExternalStorageDirectory(), "VideoCollage");
		video(app, collages, "a.mp4");
		String second = video(app, collages, "b.mp4");
		// A scanned video outside VideoCollage, to show the grid filters by folder.
		video(app, new File(Environment.getExternalStorageDirectory(), "Movies"), "other.mp4");
		// the music that TrimAudio leaves under VideoCollage/temp is not a creation
		File music = new File(collages, "temp/trimmed.mp3");
		music.getParentFile().mkdirs();
		assertEquals(0, new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=d=1", music.getPath())
				.inheritIO().start().waitFor());
		MediaScannerConnection.scanFile(app, new String[] { music.getPath() }, null, null);

		GridVideoActivity grid = Robolectric.buildActivity(GridVideoActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		GridView cells = grid.findViewById(R.id.CreatonGridView);
		// Only a.mp4 and b.mp4 count, not other.mp4 in Movies or the audio in temp.
		assertEquals(2, cells.getAdapter().getCount());
		Bitmap thumb = ((BitmapDrawable) ((ImageView) cells.getChildAt(0)).getDrawable()).getBitmap();
		int centre = thumb.getPixel(thumb.getWidth() / 2, thumb.getHeight() / 2), corner = thumb.getPixel(2, 2);
		// The centre pixel must be strongly blue and a corner strongly red, which are the play
		// icon over the red frame.
		assertTrue(Color.blue(centre) > 200 && Color.red(corner) > 200 && Color.blue(corner) < 60);

		// Position 1 is b.mp4, so the started intent must carry the second path.
		cells.performItemClick(cells.getChildAt(1), 1, 1);
		Intent play = shadowOf(grid).getNextStartedActivity();
		assertEquals(Player.class.getName(), play.getComponent().getClassName());
		assertEquals(second, play.getStringExtra("videoPath"));
	}
}
