/*
 * Runs the editor end to end against real ffmpeg and ffprobe processes on the host. video builds
 * small clips with a rotation tag, and pickVideo sends one through the sheet's first row as a
 * scanned content Uri. The tests then check the cell's frame, the turn filters kept in slotTurns,
 * pinch zoom, and the render that done starts, including its output's size, length and pixel
 * colours. Each wait polls while idling the main looper, because the app finishes work on other
 * threads and posts it back.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.collage.linecolorpicker.LineColorPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** A picked video's frame fills the tapped cell, and the done button renders the collage. */
@RunWith(RobolectricTestRunner.class)
public class ExportTest {

	/**
	 * Folder for every file the tests make. It sits under external storage, where the media
	 * scanner and the app read it.
	 */
	private File dir;

	@Before
	public void setUp() {
		// Permissions are granted before any activity starts, so the editor's reads and its export
		// into external storage are allowed.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		dir = new File(Environment.getExternalStorageDirectory(), "Movies");
		dir.mkdirs();
	}

	/** 2 s of `size` coded, top half `top`, bottom half `bottom`, turned `turn` degrees clockwise for display. */
	private String video(String name, String size, String top, String bottom, int turn) throws Exception {
		// The shell pipes a raw H.264 stream into a second ffmpeg that only copies it into the
		// container and adds the tag. The tag value is (360 - turn) % 360, so a turn of 90 writes
		// 270 and a turn of 0 writes 0.
		File out = new File(dir, name);
		// the tag is copied (not encoded) so that it is kept; ffmpeg 5.1 reads it counter-clockwise
		String sh = "ffmpeg -v error -f lavfi -i color=" + bottom + ":s=" + size + ":d=2,drawbox=h=ih/2:c=" + top + ":t=fill"
				+ " -c:v libx264 -pix_fmt yuv420p -f h264 - | ffmpeg -y -v error -f h264 -r 25 -i - -c copy -metadata:s:v:0 rotate="
				+ (360 - turn) % 360 + " " + out.getPath();
		// A non-zero exit from the pipeline fails here rather than later, at the pick.
		assertEquals(0, new ProcessBuilder("sh", "-c", sh).inheritIO().start().waitFor());
		return out.getPath();
	}

	/**
	 * done is checked before each sleep, so a condition that already holds returns at once.
	 * Otherwise the loop sleeps 50 ms, runs the main looper's due tasks, and fails once millis
	 * have passed.
	 */
	private static void waitFor(BooleanSupplier done, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
	}

	/**
	 * True only while the latest dialog is showing and has a view with id txt. That is how the
	 * render-failure dialog is recognised.
	 */
	private static boolean resetShown() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.txt) != null;
	}

	/**
	 * Same as CollageEditorTest.open, but keeps only the activity.
	 */
	private SecondActivity open(int grid) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class).putExtra("gridNum", grid);
		return Robolectric.buildActivity(SecondActivity.class, intent).setup().get();
	}

	/** Taps the cell, "Select Video", and the gallery hands back the file's content Uri. */
	private PanZoomView pickVideo(SecondActivity activity, LinearLayout cell, String path) throws Exception {
		// A one-element array, so that the scan callback lambda can hand the content Uri out.
		Uri[] uri = new Uri[1];
		MediaScannerConnection.scanFile(activity, new String[] { path }, null, (p, u) -> uri[0] = u); // gallery row
		// Idles the main looper so that work the scan posted there has run before the Uri is used.
		ShadowLooper.idleMainLooper();
		// The tap opens the sheet. The latest popup's first row is "Select Video", as
		// CollageEditorTest checks.
		cell.performClick();
		((LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Delivers the answer to the pick request, so the activity gets the Uri through its own
		// onActivityResult.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri[0]));
		// Done once the cell's last child has a bitmap, with a limit of 20 s.
		waitFor(() -> cell.getChildCount() > 0 && ((PanZoomView) cell.getChildAt(cell.getChildCount() - 1)).getImageBitmap() != null, 20000);
		return (PanZoomView) cell.getChildAt(cell.getChildCount() - 1);
	}

	/** The picked video's frame shows upright in the tapped cell; its path and turn are kept; two fingers zoom it. */
	@Test
	public void pickedVideoShowsInTappedCell() throws Exception {
		String landscape = video("land.mp4", "160x120", "red", "red", 0);
		String portrait = video("port.mp4", "160x120", "blue", "yellow", 90);
		SecondActivity activity = open(4);
		Bitmap first = pickVideo(activity, activity.secondCell, landscape).getImageBitmap();
		// The untagged 160x120 clip keeps its coded width.
		assertEquals(160, first.getWidth());
		assertEquals(0, activity.firstCell.getChildCount()); // only the tapped cell
		assertEquals(landscape, activity.slotTwoPath);
		assertEquals("", activity.slotTurns[1]);
		Bitmap second = pickVideo(activity, activity.thirdCell, portrait).getImageBitmap();
		// Turned 90 degrees, the 160x120 clip shows 120 wide and 160 high.
		assertEquals(120, second.getWidth());
		assertEquals(160, second.getHeight());
		assertEquals(portrait, activity.slotThreePath);
		assertEquals("transpose=1,", activity.slotTurns[2]);

		// Two fingers spread on the cell zoom in, and the next draw keeps the zoom; a pinch zooms out.
		PanZoomView view = (PanZoomView) activity.thirdCell.getChildAt(0);
		// Drawing once runs onDraw, so getScaleFactor then gives the fitted scale.
		draw(view);
		float fitted = view.getScaleFactor();
		// The fingers go from 100 to 300 px apart, so the scale must grow by more than a fifth.
		pinch(view, 100, 300);
		draw(view);
		assertTrue(view.getScaleFactor() + " after spread", view.getScaleFactor() > fitted * 1.2f);
		float zoomed = view.getScaleFactor();
		// From 300 to 200 px apart, the scale must fall below nine tenths of the zoomed value.
		pinch(view, 300, 200);
		assertTrue(view.getScaleFactor() + " after pinch", view.getScaleFactor() < zoomed * 0.9f);

		// A second pick in a filled cell takes the first one's place.
		pickVideo(activity, activity.secondCell, portrait);
		// The new frame is in place once its width is the portrait clip's 120 px.
		waitFor(() -> ((PanZoomView) activity.secondCell.getChildAt(activity.secondCell.getChildCount() - 1)).getImageBitmap().getWidth() == 120, 20000);
		// The old view is replaced, not stacked.
		assertEquals(1, activity.secondCell.getChildCount());

		// A text file named .mp4 is refused and the first cell stays empty.
		File text = new File(dir, "note.mp4");
		Files.write(text.toPath(), "not a video".getBytes());
		// Request code 200 is the video pick. The file has an .mp4 name but holds only text.
		activity.onActivityResult(200, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
		assertEquals("unsupported media file..", ShadowToast.getTextOfLatestToast());
		assertEquals(0, activity.firstCell.getChildCount());
	}

	/** Each rotation tag gives the turn ffmpeg needs, whatever shape the upright frame has. */
	@Test
	public void rotationTagsGiveTheirTurns() throws Exception {
		SecondActivity activity = open(4);
		// The clips use both frame shapes, so each expected filter follows from the tag alone.
		pickVideo(activity, activity.firstCell, video("r180.mp4", "120x160", "red", "red", 180));
		pickVideo(activity, activity.secondCell, video("r270.mp4", "160x120", "red", "red", 270));
		pickVideo(activity, activity.thirdCell, video("r0.mp4", "120x160", "red", "red", 0));
		// In ffmpeg, transpose=2 turns 90 degrees anticlockwise and transpose=1 turns 90 degrees
		// clockwise. So 180 is two transpose=2 filters, 270 is three transpose=1 filters, and 0
		// adds nothing.
		assertEquals("transpose=2,transpose=2,", activity.slotTurns[0]);
		assertEquals("transpose=1,transpose=1,transpose=1,", activity.slotTurns[1]);
		assertEquals("", activity.slotTurns[2]);
	}

	/**
	 * Reads the frame at fractions of a cell's width and height, offset by the cell's position
	 * within its parent. The parent's top-left is taken as the frame's origin, and fx = fy = 0.5
	 * is the cell's centre.
	 */
	private static int[] pixel(Bitmap frame, View cell, float fx, float fy) {
		int[] at = new int[2];
		cell.getLocationInWindow(at);
		int[] root = new int[2];
		((View) cell.getParent()).getLocationInWindow(root);
		return rgb(frame, at[0] - root[0] + (int) (cell.getWidth() * fx), at[1] - root[1] + (int) (cell.getHeight() * fy));
	}

	/**
	 * Splits an ARGB pixel into its red, green and blue bytes and drops alpha.
	 */
	private static int[] rgb(Bitmap frame, int x, int y) {
		int c = frame.getPixel(x, y);
		return new int[] { (c >> 16) & 255, (c >> 8) & 255, c & 255 };
	}

	/**
	 * Each channel must be less than 40 away from the wanted value, which leaves room for encoding
	 * loss.
	 */
	private static void assertColour(int r, int g, int b, int[] rgb) {
		assertTrue(Arrays.toString(rgb), Math.abs(rgb[0] - r) < 40 && Math.abs(rgb[1] - g) < 40 && Math.abs(rgb[2] - b) < 40);
	}

	/**
	 * One event at x, at half the view's height. Every event from this helper has a down time of
	 * 0.
	 */
	private static void touch(View view, int action, float x) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, view.getHeight() / 2f, 0));
	}

	/** Draws the view once, as the screen does, so that its onDraw runs. */
	private static void draw(View view) {
		// The bitmap is the view's own size, so the view must already be laid out with a non-zero
		// width and height.
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	/** Two fingers about the view's centre move from `from` to `to` px apart, then lift. */
	private static void pinch(View view, float from, float to) {
		// A default PointerProperties has id 0, so only the second finger needs one set.
		MotionEvent.PointerProperties[] fingers = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		fingers[1].id = 1;
		// The sequence is down, second finger down, three moves, second finger up, up. Pointer
		// index 1 is shifted into bits 8 and up, where MotionEvent keeps the pointer index.
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | 1 << 8, MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_POINTER_UP | 1 << 8, MotionEvent.ACTION_UP };
		long start = SystemClock.uptimeMillis();
		for (int step = 0; step < actions.length; step++) {
			// The span stays at from for two events, moves a third of the way at each move, then
			// holds at to. From 100 to 300 that gives 100, 100, 167, 233, 300, 300, 300.
			float span = from + (to - from) * Math.min(Math.max(step - 1, 0), 3) / 3f;
			MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
			for (int i = 0; i < 2; i++) {
				// Finger 0 sits span/2 left of centre and finger 1 sits span/2 right of it, on the
				// middle row.
				at[i].x = view.getWidth() / 2f + (i == 0 ? -span : span) / 2;
				at[i].y = view.getHeight() / 2f;
			}
			// The first and last events carry one finger; the others carry both.
			int count = step == 0 || step == actions.length - 1 ? 1 : 2;
			// Events are 20 ms apart and all use start as their down time.
			view.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 20, actions[step], count, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
		}
	}

	/** Two videos and a photo, a border and a colour: done renders a 15 s collage and opens AddAudio. */
	@Test
	public void doneRendersCollageAndOpensAddAudio() throws Exception {
		SecondActivity activity = open(4);
		pickVideo(activity, activity.firstCell, video("a.mp4", "160x120", "red", "red", 0));
		pickVideo(activity, activity.secondCell, video("b.mp4", "160x120", "blue", "yellow", 90));
		// A one-frame green 160x120 image made with ffmpeg serves as the photo.
		File photo = new File(dir, "c.png");
		assertEquals(0, new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "color=green:s=160x120",
				"-frames:v", "1", photo.getPath()).inheritIO().start().waitFor());
		// the photo: sheet "Select Photo" -> chooser -> cropper, which hands its image back
		activity.thirdCell.performClick();
		((LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(1).performClick();
		// The chooser's result carries the image's file Uri, after which the editor starts the
		// cropper.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(photo)));
		// The cropper request comes after background work, so the test polls for it.
		waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null, 20000);
		Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
		// Returns the cropper's own input path as its result.
		shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("imagePath", crop.getStringExtra("imagePath")));
		ShadowLooper.idleMainLooper();
		// border: drag the bar to about two thirds, release
		activity.findViewById(R.id.border_btn).performClick();
		ShadowLooper.idleMainLooper();
		SeekBar bar = activity.findViewById(R.id.seekBar1);
		// A down, a 20 px move and an up at about two thirds of the bar set the border and end the
		// drag.
		touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() * 2 / 3f);
		touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() * 2 / 3f + 20);
		touch(bar, MotionEvent.ACTION_UP, bar.getWidth() * 2 / 3f);
		int border = activity.borderSize;
		assertTrue("border " + border, border > 5);
		// colour: purple swatch (index 5 of 14)
		shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(1100));
		activity.findViewById(R.id.color_btn).performClick();
		ShadowLooper.idleMainLooper();
		LineColorPicker picker = activity.findViewById(R.id.line_color_picker);
		touch(picker, MotionEvent.ACTION_DOWN, picker.getWidth() * 5.5f / 14);
		// The down event alone sets backgroundColor.
		assertEquals(0xff9c27b0, activity.backgroundColor);
		// the screen is drawn as the user sees it, then done
		draw(activity.getWindow().getDecorView());
		// Posts run and earlier started activities are drained, so the next started activity can
		// only come from the done button.
		shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(1100));
		while (shadowOf(activity).getNextStartedActivity() != null) {
		}
		activity.findViewById(R.id.Next_btn).performClick();
		// Waits for either the next screen or the failure dialog, so a failed render ends the wait
		// early.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null || resetShown(), 120000);

		// No activity here means the reset dialog is showing instead.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertNotNull("reset dialog?", next);
		// The dialog must be nearly full, and closed, by the time AddAudio starts.
		assertTrue(activity.progressDialog.getProgress() >= 95); // ffmpeg's "time=" against 15 s
		assertTrue(!activity.progressDialog.isShowing());
		assertEquals(AddAudio.class.getName(), next.getComponent().getClassName());
		// AddAudio gets the output path in the filepath extra, and it must lie in VideoCollage on
		// external storage.
		String out = next.getStringExtra("filepath");
		assertTrue(out, out.startsWith(new File(Environment.getExternalStorageDirectory(), "VideoCollage").getPath() + "/"));
		String info = new String(new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
				"format=duration:stream=width,height", "-of", "csv=p=0", out).start().getInputStream().readAllBytes()).trim();
		// With csv=p=0, ffprobe prints the stream's width,height first and the format duration on
		// the last line. The output must be a screenSize square and 15 s long, within 0.2 s.
		assertTrue(info, info.startsWith(activity.screenSize + "," + activity.screenSize));
		assertEquals(info, 15.0, Double.parseDouble(info.substring(info.lastIndexOf('\n') + 1)), 0.2);
		// The frame at 1 s is saved as a PNG so BitmapFactory can read its pixels.
		File png = new File(dir, "frame.png");
		assertEquals(0, new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-ss", "1", "-i", out, "-frames:v", "1",
				png.getPath()).inheritIO().start().waitFor());
		Bitmap frame = BitmapFactory.decodeFile(png.getPath());
		// The untagged red clip fills the first cell.
		assertColour(255, 0, 0, pixel(frame, activity.firstCell, 0.5f, 0.5f));
		// upright portrait video: its left half is the yellow (coded bottom), its right half blue
		assertColour(255, 255, 0, pixel(frame, activity.secondCell, 0.25f, 0.5f));
		assertColour(0, 0, 255, pixel(frame, activity.secondCell, 0.75f, 0.5f));
		// ffmpeg's named green is half intensity, hence 128 in the green channel.
		assertColour(0, 128, 0, pixel(frame, activity.thirdCell, 0.5f, 0.5f));
		// The point border/2 in from the corner lies in the outer border, where only the
		// background shows.
		assertColour(0x9c, 0x27, 0xb0, rgb(frame, border / 2, border / 2));
	}

	/** Done refuses an unfilled grid; a render whose input is gone shows the reset dialog. */
	@Test
	public void failedRenderShowsResetDialog() throws Exception {
		SecondActivity activity = open(2);
		String path = video("gone.mp4", "160x120", "red", "red", 0);
		pickVideo(activity, activity.firstCell, path);
		// With one of two cells filled, done only shows this toast.
		activity.findViewById(R.id.Next_btn).performClick();
		assertEquals("Please fill all the grids..", ShadowToast.getTextOfLatestToast());
		pickVideo(activity, activity.secondCell, path);
		// The same file fills the second cell and is then deleted, so the render finds its input
		// gone.
		new File(path).delete();
		// Same steps as the full render: let posts run, draw the screen, drain started activities,
		// then press done.
		shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(1100));
		draw(activity.getWindow().getDecorView());
		while (shadowOf(activity).getNextStartedActivity() != null) {
		}
		activity.findViewById(R.id.Next_btn).performClick();
		// Waits up to 60 s for the failure dialog. After that, no next screen may have started.
		waitFor(ExportTest::resetShown, 60000);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Sorry!,Problem while Rendering Collage.", ((TextView) dialog.findViewById(R.id.txt)).getText().toString());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
