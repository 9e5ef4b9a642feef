/*
 * Checks the audio trim screen with real media made by the external ffmpeg tool. A generated sine
 * tone is opened through the audioPath extra. After the range view is laid out, its two thumbs are
 * dragged inwards and trim is tapped. The returned file's duration is probed against the span the
 * labels show. A second test points the bundled sample video at a missing file and checks that
 * playback and cancel still work.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import static com.prinetro.videoeditor.videocollage.insta.video.collage.AudioTestSupport.ffmpeg;
import static com.prinetro.videoeditor.videocollage.insta.video.collage.AudioTestSupport.probe;
import static com.prinetro.videoeditor.videocollage.insta.video.collage.AudioTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

/** TrimAudio plays the audio, the range slider picks a span, trim cuts it with ffmpeg. */
@RunWith(RobolectricTestRunner.class)
public class TrimAudioTest {

	/**
	 * Fresh folder per test for the generated audio, deleted afterwards by the rule.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void trimReturnsAFileOfTheChosenSpan() throws Exception {
		// A 20 s, 440 Hz tone encoded as AAC at 32 kbit/s. Its length is what makes the right
		// label start at "0:20".
		File song = ffmpeg(tmp.newFile("song.m4a"), "-f", "lavfi", "-i", "sine=frequency=440:duration=20",
				"-c:a", "aac", "-b:a", "32k");
		TrimAudio screen = Robolectric.buildActivity(TrimAudio.class,
				new Intent().putExtra("audioPath", song.getPath())).setup().get();
		ViewGroup rangeView = screen.findViewById(R.id.rangeView);
		// The range bar is added and measured asynchronously. Dragging before it has a width would
		// place both thumbs at x 0.
		waitFor(() -> rangeView.getChildCount() == 1 && rangeView.getChildAt(0).getWidth() > 0);
		TextView left = screen.findViewById(R.id.editText1);
		TextView right = screen.findViewById(R.id.editText2);
		assertEquals("0:00", left.getText().toString());
		assertEquals("0:20", right.getText().toString());

		View bar = rangeView.getChildAt(0);
		// The left thumb moves from the bar's start to a quarter of its width. The right thumb
		// then moves from its end to three quarters.
		drag(bar, 0, bar.getWidth() / 4);
		drag(bar, bar.getWidth(), bar.getWidth() * 3 / 4);
		assertNotEquals("0:00", left.getText().toString());
		assertNotEquals("0:20", right.getText().toString());
		int span = seconds(right) - seconds(left);
		// With 20 s and thumbs at 1/4 and 3/4, the span should be near 10 s. The accepted range of
		// 6 to 14 seconds allows for thumb width and rounding.
		assertTrue(span > 5 && span < 15);

		screen.findViewById(R.id.trimButton).performClick();
		// Trimming finishes the screen on its own, so the test waits for that before reading the
		// result.
		waitFor(screen::isFinishing);
		ShadowActivity shadow = shadowOf(screen);
		assertEquals(Activity.RESULT_OK, shadow.getResultCode());
		String trimmed = shadow.getResultIntent().getStringExtra("audioPath");
		assertTrue(trimmed.endsWith(".m4a"));
		// The labels carry whole seconds while the probe gives fractional seconds, hence the 0.3 s
		// tolerance.
		assertEquals(span, Double.parseDouble(probe(trimmed, "format=duration")), 0.3);
	}

	/** A bundled video that can't be copied leaves the screen without it: a tap still plays the audio, cancel hands it back. */
	@Test
	public void withoutItsVideoTheScreenStillPlaysTheAudio() throws Exception {
		File song = ffmpeg(tmp.newFile("song.m4a"), "-f", "lavfi", "-i", "sine=frequency=440:duration=5",
				"-c:a", "aac", "-b:a", "32k");
		// A symlink to a path that does not exist makes sample.mp4 appear present while any copy
		// of it fails.
		Files.createSymbolicLink(new File(Environment.getExternalStorageDirectory(), "sample.mp4").toPath(),
				new File(tmp.getRoot(), "gone/sample.mp4").toPath());
		TrimAudio screen = Robolectric.buildActivity(TrimAudio.class,
				new Intent().putExtra("audioPath", song.getPath())).setup().get();
		// A bare ACTION_DOWN on the video view is the tap that must start the audio even with no
		// video loaded.
		screen.findViewById(R.id.videoView).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertTrue(screen.mediaPlayer.isPlaying());
		screen.findViewById(R.id.cancelButton).performClick();
		// Cancel hands back the original audio path unchanged.
		assertEquals(song.getPath(), shadowOf(screen).getResultIntent().getStringExtra("audioPath"));
	}

	/**
	 * Turns an "m:ss" label into seconds, for example "1:05" to 65. A label without a colon throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static int seconds(TextView label) {
		String[] parts = label.getText().toString().split(":");
		return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
	}

	/**
	 * Drags at the bar's vertical middle with down, move and up events 10 ms apart. The up event
	 * lands at toX, so the thumb ends there.
	 */
	private static void drag(View bar, float fromX, float toX) {
		float y = bar.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, toX, y, 0));
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, toX, y, 0));
	}
}
