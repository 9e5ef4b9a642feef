/*
 * Checks how the cells of all 45 collage grids are wired, and the sheet that a cell tap opens. The
 * helpers are reused by the other tests in this package. open starts SecondActivity with a gridNum
 * extra, cells walks the views under layoutone for clickable LinearLayouts, and photo supplies a
 * cropper result. For each grid, every cell is tapped, currentSlot is matched against the number
 * in the cell's resource name, and a photo must then land in that cell.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The collage editor shows each grid's cells; a tap on a cell opens the sheet for that cell. */
@RunWith(RobolectricTestRunner.class)
public class CollageEditorTest {
	/**
	 * Slot names in order, so a name's index plus one is its slot number.
	 */
	private static final List<String> SLOTS = List.of("one", "two", "three", "four", "five");

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * setup takes the activity through create, start, resume and visible. The controller is
	 * returned so that callers can tear the activity down.
	 */
	static ActivityController<SecondActivity> open(int gridNum) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class).putExtra("gridNum", gridNum);
		return Robolectric.buildActivity(SecondActivity.class, intent).setup();
	}

	/** The cells of the grid on screen: the LinearLayouts under layoutone that react to a tap. */
	static List<View> cells(SecondActivity activity) {
		// The walk is depth-first, so the cells come back in layout order.
		List<View> found = new ArrayList<View>();
		collect(activity.findViewById(R.id.layoutone), found);
		return found;
	}

	/**
	 * The view passed in is checked too, so layoutone itself counts if it is a clickable
	 * LinearLayout.
	 */
	private static void collect(View view, List<View> found) {
		if (view instanceof LinearLayout && view.hasOnClickListeners()) {
			found.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), found);
			}
		}
	}

	/** A cropped photo as ImageCropper hands it back (request 300, extra imagePath). */
	static Intent photo(File dir) throws Exception {
		// The file is written once per folder and reused on later calls. It is a 40x30 opaque PNG
		// of one colour.
		File file = new File(dir, "photo.png");
		if (!file.exists()) {
			Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(0xff3366cc);
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
		return new Intent().putExtra("imagePath", file.getPath());
	}

	@Test
	public void everyGridShowsItsCellsAndATapSelectsThatCell() throws Exception {
		Intent photo = photo(tmp.getRoot());
		for (int grid = 1; grid <= 45; grid++) {
			ActivityController<SecondActivity> controller = open(grid);
			SecondActivity activity = controller.get();
			List<View> cells = cells(activity);
			// Cells by grid number: 1 for grid 1, 2 for grids 2–3, 3 for 4–15, 4 for 16–38 and 5
			// for 39–45. For example, grid 20 expects 4.
			int expected = grid == 1 ? 1 : grid <= 3 ? 2 : grid <= 15 ? 3 : grid <= 38 ? 4 : 5;
			assertEquals("cells of grid " + grid, expected, cells.size());
			for (View cell : cells) {
				// Cell ids end in the cell's number (grid 1: imageone).
				String name = activity.getResources().getResourceEntryName(cell.getId());
				// The pattern strips everything up to the last underscore, or else a leading
				// "image". So "imageone" becomes "one", slot 1. A name not in SLOTS gives slot 0,
				// and the check fails.
				int slot = SLOTS.indexOf(name.replaceFirst(".*_|image", "")) + 1;
				cell.performClick();
				assertEquals("slot of " + name, slot, activity.currentSlot);
				assertTrue(name + " opens the sheet", activity.actionSheet.popup.isShowing());
				activity.actionSheet.dismiss();
				// A photo picked now lands in the tapped cell.
				activity.onActivityResult(300, Activity.RESULT_OK, photo);
				assertTrue(name + " holds the photo", ((ViewGroup) cell).getChildAt(0) instanceof CollageCellView);
			}
			// Each grid's activity is torn down before the next one is built.
			controller.pause().stop().destroy();
		}
	}

	@Test
	public void sheetOffersVideoAndPhotoAndVideoOpensTheVideoPicker() {
		SecondActivity activity = open(2).get();
		cells(activity).get(1).performClick();
		// The sheet's content holds one row per choice, with the label as the row's second child.
		ViewGroup rows = (ViewGroup) activity.actionSheet.contentView;
		assertEquals("Select Video", ((TextView) ((ViewGroup) rows.getChildAt(0)).getChildAt(1)).getText().toString());
		assertEquals("Select Photo", ((TextView) ((ViewGroup) rows.getChildAt(1)).getChildAt(1)).getText().toString());
		// Row 0 starts a video pick with request code 200 and closes the sheet.
		rows.getChildAt(0).performClick();
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, started.intent.getAction());
		assertEquals("video/*", started.intent.getType());
		assertEquals(200, started.requestCode);
		assertFalse(activity.actionSheet.popup.isShowing());
	}
}
