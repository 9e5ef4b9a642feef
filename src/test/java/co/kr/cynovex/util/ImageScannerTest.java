package co.kr.cynovex.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageScannerTest {

	private Uri scan(Activity activity, String path) {
		Uri[] result = { Uri.EMPTY };
		ImageScanner.create(activity, path, uri -> {
			result[0] = uri;
			return true;
		});
		shadowOf(Looper.getMainLooper()).idle();
		return result[0];
	}

	@Test
	public void scannedImageGetsItsMediaStoreRowAndLosesItWhenGone() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		File png = new File(Environment.getExternalStorageDirectory(), "crop.png");
		assertEquals(0, new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
				"color=red:size=16x16", "-frames:v", "1", png.getPath()).start().waitFor());

		Uri uri = scan(activity, png.getPath());
		try (Cursor row = activity.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE }, null, null, null)) {
			row.moveToFirst();
			assertEquals(png.getPath(), row.getString(0));
			assertEquals("image/png", row.getString(1));
		}
		assertEquals(uri, scan(activity, png.getPath()));

		png.delete();
		assertNull(scan(activity, png.getPath()));
	}
}
