/*
 * Writes a half red, half blue PNG, opens PhotoCropActivity on its file Uri, rotates once and
 * confirms, then checks the saved result is the rotated picture. It then runs ImageScanner on that
 * path and checks the reported Uri is an images MediaStore row whose data column holds the same
 * path.
 */
package co.kr.cynovex.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import com.prinetro.videoeditor.videocollage.insta.video.collage.R;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** PhotoCropActivity rotates and saves a crop; ImageScanner scans the file and reports its Uri. */
@RunWith(RobolectricTestRunner.class)
public class PhotoCropActivityTest {

	@Test
	public void cropsRotatedImageToFileAndScansIt() throws Exception {
		// Left half red, right half blue.
		Bitmap source = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		source.eraseColor(Color.BLUE);
		Paint red = new Paint();
		red.setColor(Color.RED);
		new Canvas(source).drawRect(0, 0, 150, 200, red);
		File in = File.createTempFile("photo", ".png");
		try (FileOutputStream out = new FileOutputStream(in)) {
			source.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// setup() takes the activity through create, start and resume, so its views exist before
		// the clicks.
		PhotoCropActivity crop = Robolectric.buildActivity(PhotoCropActivity.class, new Intent().setData(Uri.fromFile(in))).setup().get();
		// In this activity the cancel button is expected hidden.
		assertEquals(View.GONE, crop.findViewById(R.id.cropCancel).getVisibility());
		crop.findViewById(R.id.cropRotate).performClick();
		// Runs posted main-looper work so the rotation is applied before Done is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		crop.findViewById(R.id.cropDone).performClick();

		assertTrue(crop.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		String path = shadowOf(crop).getResultIntent().getData().getPath();
		Bitmap cropped = BitmapFactory.decodeFile(path);
		// Turned a quarter clockwise: portrait, red on top, blue below.
		assertTrue(cropped.getHeight() > cropped.getWidth());
		// Sampled 5 px in from the top and bottom on the centre column, away from the borders.
		int top = cropped.getPixel(cropped.getWidth() / 2, 5), bottom = cropped.getPixel(cropped.getWidth() / 2, cropped.getHeight() - 5);
		assertTrue(Color.red(top) > 200 && Color.blue(top) < 60);
		assertTrue(Color.blue(bottom) > 200 && Color.red(bottom) < 60);

		Uri[] scanned = new Uri[1];
		ImageScanner.create(crop, path, uri -> {
			scanned[0] = uri;
			// The callback only records the Uri and returns true.
			return true;
		});
		// Lets the scan's callback run before the Uri is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(scanned[0]);
		try (Cursor row = crop.getContentResolver().query(scanned[0], new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
			assertTrue(row.moveToFirst());
			assertEquals(new File(path).getAbsolutePath(), row.getString(0));
		}
		// The Uri lies under the external images table, so the file was scanned as an image.
		assertTrue(scanned[0].toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
	}
}
