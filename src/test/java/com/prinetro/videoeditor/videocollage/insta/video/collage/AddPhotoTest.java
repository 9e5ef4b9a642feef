/*
 * Tests putting a photo into a cell of SecondActivity opened with gridNum 4. selectPhoto taps a
 * cell and chooses Select Photo from the popup sheet; pickInCell answers gallery request 291 and
 * waits for either the ImageCropper request 300 or a toast; the cropper's result is then handed
 * back so the cell gets a CollageCellView. Cases cover a rotated JPEG from a MediaStore Uri,
 * cancel and back keeping the uncropped PNG, a filled cell being replaced, a drag handed from one
 * finger to another, refused files, and a pick answered after the editor was recreated.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Select Photo in a cell of the 3-cell grid 4 -> chooser (291) -> ImageCropper (300) -> the cell. */
@RunWith(RobolectricTestRunner.class)
public class AddPhotoTest {
	/**
	 * The toast expected after a cropped photo lands in a cell; a canceled crop shows none.
	 */
	private static final String HINT = "Rotate,Zoom and Position your image by using finger touch.";
	/**
	 * Kept so a test can recreate the editor as the system would.
	 */
	private org.robolectric.android.controller.ActivityController<SecondActivity> controller;
	private SecondActivity editor;
	private File dir;

	@Before
	public void openGrid() throws Exception {
		// Granted before setup, so the editor starts with storage access already held.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
		dir = java.nio.file.Files.createTempDirectory("pics").toFile();
		// gridNum 4 gives the layout whose cells are four_one, four_two and four_three.
		controller = Robolectric.buildActivity(SecondActivity.class, new Intent().putExtra("gridNum", 4)).setup();
		editor = controller.get();
		idle();
	}

	@Test
	public void jpegPickedRotatedCroppedAndShownInCell() throws Exception {
		// The gallery hands back a MediaStore content Uri of a JPEG whose left half is red, right half blue.
		File jpeg = image("left-red.jpg", Bitmap.CompressFormat.JPEG);
		Uri[] content = new Uri[1];
		// Scanning yields a MediaStore content Uri, as a gallery hands back, instead of a file
		// Uri.
		MediaScannerConnection.scanFile(editor, new String[] {jpeg.getPath()}, null, (p, uri) -> content[0] = uri);
		idle();
		View cell = editor.findViewById(R.id.four_two);
		Intent crop = pickInCell(cell, content[0]);
		// The cropper's aspect is the cell's pixel size, so the crop matches the cell's shape.
		assertEquals(cell.getWidth(), crop.getIntExtra("aspectX", 0));
		assertEquals(cell.getHeight(), crop.getIntExtra("aspectY", 0));
		// The cropper gets a path inside the bichooser folder, not the picked file itself.
		assertTrue(crop.getStringExtra("imagePath").contains("/bichooser/"));

		ImageCropper cropper = Robolectric.buildActivity(ImageCropper.class, crop).setup().get();
		android.graphics.RectF rect = cropper.cropView.getActualCropRect();
		// The crop rectangle's ratio must be within 0.1 of the cell's width over height.
		assertEquals((float) cell.getWidth() / cell.getHeight(), rect.width() / rect.height(), 0.1f);
		cropper.findViewById(R.id.cropRotate).performClick();
		idle();
		cropper.findViewById(R.id.cropDone).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
		Intent result = shadowOf(cropper).getResultIntent();
		Bitmap cropped = android.graphics.BitmapFactory.decodeFile(result.getStringExtra("imagePath"));
		// Turned a quarter clockwise: red on top, blue below.
		assertTrue(isRed(cropped.getPixel(cropped.getWidth() / 4, 2)));
		// Three pixels up from the bottom, to stay off the border row.
		assertFalse(isRed(cropped.getPixel(cropped.getWidth() / 4, cropped.getHeight() - 3)));

		shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, result);
		idle();
		// Cell four_two fills slotTwoPath.
		assertEquals(result.getStringExtra("imagePath"), editor.slotTwoPath);
		ViewGroup shown = (ViewGroup) cell;
		assertTrue(shown.getChildAt(0) instanceof CollageCellView);
		Bitmap screen = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
		cell.draw(new Canvas(screen));
		// Red at the cell's top centre shows the rotated crop is what it draws.
		assertTrue(isRed(screen.getPixel(cell.getWidth() / 2, 1)));
		assertEquals(HINT, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancelAndBackPutTheUncroppedPng() throws Exception {
		// A plain file Uri this time, with no MediaStore step.
		Uri png = Uri.fromFile(image("left-red.png", Bitmap.CompressFormat.PNG));
		View cell = editor.findViewById(R.id.four_one);
		Intent crop = pickInCell(cell, png);
		ImageCropper cropper = Robolectric.buildActivity(ImageCropper.class, crop).setup().get();
		cropper.findViewById(R.id.cropCancel).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(cropper).getResultCode());
		// A cancel still returns a result intent, and the editor places the uncropped picture.
		shadowOf(editor).receiveResult(crop, Activity.RESULT_CANCELED, shadowOf(cropper).getResultIntent());
		idle();
		assertNotNull(editor.slotOnePath);
		Bitmap whole = android.graphics.BitmapFactory.decodeFile(editor.slotOnePath);
		// Red at the left and not at the right: the picture is whole and unrotated.
		assertTrue(isRed(whole.getPixel(2, whole.getHeight() / 2)));
		assertFalse(isRed(whole.getPixel(whole.getWidth() - 3, whole.getHeight() / 2)));
		assertTrue(((ViewGroup) cell).getChildAt(0) instanceof CollageCellView);
		// A canceled crop shows no hint toast.
		assertNull(ShadowToast.getTextOfLatestToast());

		cell = editor.findViewById(R.id.four_three);
		crop = pickInCell(cell, png);
		cropper = Robolectric.buildActivity(ImageCropper.class, crop).setup().get();
		// Back ends the cropper like cancel, and the editor still fills the cell.
		cropper.onBackPressed();
		assertTrue(cropper.isFinishing());
		shadowOf(editor).receiveResult(crop, Activity.RESULT_CANCELED, shadowOf(cropper).getResultIntent());
		idle();
		assertNotNull(editor.slotThreePath);
		assertTrue(((ViewGroup) cell).getChildAt(0) instanceof CollageCellView);

		// A photo put again in a filled cell takes the first one's place.
		crop = pickInCell(cell, png);
		// Skips the cropper and answers OK with the path it was given.
		shadowOf(editor).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("imagePath", crop.getStringExtra("imagePath")));
		idle();
		// The new photo takes the old one's place, so the cell keeps a single child.
		assertEquals(1, ((ViewGroup) cell).getChildCount());
	}

	/** One finger moves the photo; when the first of two fingers lifts, the one still down goes on moving it. */
	@Test
	public void photoFollowsTheFingerStillDown() throws Exception {
		View cell = editor.findViewById(R.id.four_one);
		Intent crop = pickInCell(cell, Uri.fromFile(image("left-red.png", Bitmap.CompressFormat.PNG)));
		ImageCropper cropper = Robolectric.buildActivity(ImageCropper.class, crop).setup().get();
		cropper.findViewById(R.id.cropCancel).performClick();
		shadowOf(editor).receiveResult(crop, Activity.RESULT_CANCELED, shadowOf(cropper).getResultIntent());
		idle();
		View photo = ((ViewGroup) cell).getChildAt(0);
		float x = photo.getWidth() / 2f, y = photo.getHeight() / 2f;
		// Where blue starts before any touch, so later moves are measured as offsets from it.
		int edge = blueEdge(cell);
		touch(photo, MotionEvent.ACTION_DOWN, 0, x, y);
		touch(photo, MotionEvent.ACTION_MOVE, 0, x + 10, y);
		touch(photo, MotionEvent.ACTION_MOVE, 0, x + 20, y);
		// Two 10 px moves shift the picture 20 px, within 2 px.
		assertEquals(edge + 20, blueEdge(cell), 2);
		// Finger 1 goes down as pointer index 1; the index rides in the action's bits from 8 up.
		touch(photo, MotionEvent.ACTION_POINTER_DOWN | 1 << 8, 0, x + 20, y, 1, x + 40, y);
		// Pointer index 0, finger 0, lifts while finger 1 stays down.
		touch(photo, MotionEvent.ACTION_POINTER_UP, 0, x + 20, y, 1, x + 40, y);
		touch(photo, MotionEvent.ACTION_MOVE, 1, x + 50, y);
		touch(photo, MotionEvent.ACTION_MOVE, 1, x + 60, y);
		// 20 px from finger 0 plus 20 px from finger 1 going from x+40 to x+60; had the view
		// measured from finger 0's last point, the jump from x+20 would add 40 and give edge+60.
		assertEquals(edge + 40, blueEdge(cell), 2);
	}

	/** Sends one touch event with the fingers given as id, x, y. */
	private static void touch(View view, int action, float... fingers) {
		// Each finger takes three floats: id, x, y.
		int count = fingers.length / 3;
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = (int) fingers[3 * i];
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = fingers[3 * i + 1];
			at[i].y = fingers[3 * i + 2];
		}
		long now = SystemClock.uptimeMillis();
		// Same down and event time; meta and button state 0, precision 1 on each axis, and zero
		// device, edge flags, source and flags.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, count, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	/** The first x on the cell's middle row where the photo's blue half shows. */
	private static int blueEdge(View cell) {
		Bitmap screen = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
		cell.draw(new Canvas(screen));
		int x = 0;
		while (x < screen.getWidth() && !isBlue(screen.getPixel(x, screen.getHeight() / 2))) {
			x++;
		}
		// Equals the width when the middle row holds no blue.
		return x;
	}

	@Test
	public void gifAndUnreadablePickShowTheToast() throws Exception {
		File gif = new File(dir, "anim.gif");
		// ffmpeg writes a 16x16 red GIF lasting 0.2 s; its exit code must be 0.
		Process ff = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "color=c=red:s=16x16:d=0.2",
				gif.getPath()).redirectErrorStream(true).start();
		assertEquals(0, ff.waitFor());
		pickInCell(editor.findViewById(R.id.four_one), Uri.fromFile(gif));
		// A GIF is refused with the same message as a missing file.
		assertEquals("image path not found..", ShadowToast.getTextOfLatestToast());
		assertNull(editor.slotOnePath);

		ShadowToast.reset();
		pickInCell(editor.findViewById(R.id.four_one), Uri.fromFile(new File(dir, "gone.jpg")));
		assertEquals("image path not found..", ShadowToast.getTextOfLatestToast());
		// No cropper starts for a file that does not exist.
		assertNull(shadowOf(editor).getNextStartedActivityForResult());
	}

	@Test
	public void pickAnsweredAfterTheEditorWasRecreated() throws Exception {
		Uri png = Uri.fromFile(image("left-red.png", Bitmap.CompressFormat.PNG));
		selectPhoto(editor.findViewById(R.id.four_one));
		// The system destroyed the editor (and with it the bichooser folder) while the gallery was open.
		editor = controller.recreate().get();
		// Delivers the gallery answer straight to the new instance with request 291.
		editor.onActivityResult(291, Activity.RESULT_OK, new Intent().setData(png));
		waitFor(() -> shadowOf(editor).peekNextStartedActivityForResult() != null);
		IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(300, crop.requestCode);
		// The new instance still hands the cropper a real file.
		assertTrue(new File(crop.intent.getStringExtra("imagePath")).isFile());
	}

	/** Taps the cell and chooses Select Photo; returns the pick intent. */
	private Intent selectPhoto(View cell) {
		cell.performClick();
		// The cell's tap opens a popup sheet; the latest popup window holds its rows.
		View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		((View) find(sheet, "Select Photo").getParent()).performClick();
		IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(291, pick.requestCode);
		// The gallery request asks for any image type.
		assertEquals("image/*", pick.intent.getType());
		return pick.intent;
	}

	/** Picks the Uri in the cell; returns the cropper intent (null if none). */
	private Intent pickInCell(View cell, Uri picked) throws Exception {
		Intent pick = selectPhoto(cell);
		// Counted before the result, so a new toast can end the wait.
		int toasts = ShadowToast.shownToastCount();
		shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		// Waits for either outcome: the cropper request or a new toast.
		waitFor(() -> shadowOf(editor).peekNextStartedActivityForResult() != null || ShadowToast.shownToastCount() > toasts);
		IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
		// A refused pick starts nothing, so null goes back for the caller to check.
		if (crop == null) {
			return null;
		}
		assertEquals(300, crop.requestCode);
		assertEquals(ImageCropper.class.getName(), crop.intent.getComponent().getClassName());
		return crop.intent;
	}

	private File image(String name, Bitmap.CompressFormat format) throws Exception {
		// 300x200, the left 150 columns red and the rest blue.
		Bitmap b = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.BLUE);
		android.graphics.Paint red = new android.graphics.Paint();
		red.setColor(Color.RED);
		new Canvas(b).drawRect(0, 0, 150, 200, red);
		File f = new File(dir, name);
		try (FileOutputStream os = new FileOutputStream(f)) {
			// Quality 95 matters only for JPEG; PNG is lossless and ignores it.
			b.compress(format, 95, os);
		}
		return f;
	}

	private static boolean isRed(int c) {
		// Loose thresholds allow for JPEG colour shifts and scaling.
		return Color.red(c) > 180 && Color.blue(c) < 80;
	}

	private static boolean isBlue(int c) {
		return Color.blue(c) > 180 && Color.red(c) < 80;
	}

	private static TextView find(View v, String text) {
		// Depth-first search for a TextView whose text equals the label; null when none matches.
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
			TextView t = find(((ViewGroup) v).getChildAt(i), text);
			if (t != null) return t;
		}
		return null;
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Up to 200 tries 25 ms apart, idling the main looper after each; on time-out it returns
		// without failing, so the caller's next assertion reports it.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			idle();
		}
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
