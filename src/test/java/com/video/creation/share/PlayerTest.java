package com.video.creation.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;

import com.prinetro.videoeditor.videocollage.insta.video.collage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/** The Player that a tap in the Creations grid opens: share, then delete. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	@Test
	public void sharesTheVideoThenDeleteRemovesItAndTheGridShowsOne() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		File collages = new File(Environment.getExternalStorageDirectory(), "VideoCollage");
		// Two scanned clips, so after one delete the grid has exactly one left.
		CreationsTest.video(app, collages, "a.mp4");
		String path = CreationsTest.video(app, collages, "b.mp4");

		// The controller is kept so the same grid can be paused, stopped and later restarted
		// around the Player.
		ActivityController<GridVideoActivity> gridRun = Robolectric.buildActivity(GridVideoActivity.class).setup();
		GridView cells = gridRun.get().findViewById(R.id.CreatonGridView);
		cells.performItemClick(cells.getChildAt(1), 1, 1);
		Intent open = shadowOf(gridRun.get()).getNextStartedActivity();
		// Stops the grid as if Player covered it, so restart below runs the grid's reload path.
		gridRun.pause().stop();
		Player player = Robolectric.buildActivity(Player.class, open).setup().get();

		player.findViewById(R.id.nextbtn).performClick();
		// Share work is posted to the main looper, so it is idled before the chooser is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent chooser = shadowOf(player).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("video/*", send.getType());
		Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The shared stream is a MediaStore video uri, not a file path.
		assertTrue(shared.toString().startsWith(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString()));

		// The delete button removes the file and finishes the player once the looper has run.
		player.findViewById(R.id.audiobtn).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(new File(path).exists());
		assertTrue(player.isFinishing());
		// The restarted grid reloads its list, and the cells view found earlier is reused, so its
		// adapter now counts one video.
		gridRun.restart().resume();
		assertEquals(1, cells.getAdapter().getCount());
	}
}
