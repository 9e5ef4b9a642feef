/*
 * Drives the collage editor under Robolectric to check the border and colour panels. Cells are
 * filled by tapping each one, closing its sheet and passing a cropped-photo result to
 * onActivityResult. The border bar and the colour picker are then tapped with synthetic touches,
 * and the cell margins and the collage background are read back.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.collage.linecolorpicker.LineColorPicker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The border bar sets the cells' margins and the colour picker the collage background. */
@RunWith(RobolectricTestRunner.class)
public class BorderColorTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Fills the first cellsToFill cells in order and returns every cell. subList throws if more
	 * cells are asked for than the grid has.
	 */
	private List<View> fill(SecondActivity activity, int cellsToFill) throws Exception {
		Intent photo = CollageEditorTest.photo(tmp.getRoot());
		List<View> cells = CollageEditorTest.cells(activity);
		for (View cell : cells.subList(0, cellsToFill)) {
			cell.performClick();
			// The tap opens the action sheet, which is closed before the result arrives, as if a
			// photo had been picked.
			activity.actionSheet.dismiss();
			// Request code 300 is the cropper's reply, so the photo goes into the cell tapped
			// last.
			activity.onActivityResult(300, Activity.RESULT_OK, photo);
		}
		return cells;
	}

	/**
	 * Sends a down and an up 50 ms apart at x, at half the view's height.
	 */
	private static void tap(View view, float x) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, view.getHeight() / 2f, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, view.getHeight() / 2f, 0));
	}

	@Test
	public void withAllCellsFilledTheBarSetsBordersAndThePickerTheColour() throws Exception {
		SecondActivity activity = CollageEditorTest.open(2).get();
		List<View> cells = fill(activity, 2);
		activity.findViewById(R.id.border_btn).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.lin_border).getVisibility());
		// Runs posted work so the newly shown bar is laid out. With a width of 0 the tap would
		// land at position 0.
		shadowOf(Looper.getMainLooper()).idle();
		SeekBar bar = activity.findViewById(R.id.seekBar1);
		tap(bar, bar.getWidth() / 2f);
		int border = bar.getProgress();
		assertTrue(border > 1);
		// Grid 2: cell one has all four borders, cell two (right of it) no left one (cell one gives it).
		LinearLayout.LayoutParams one = (LinearLayout.LayoutParams) cells.get(0).getLayoutParams();
		LinearLayout.LayoutParams two = (LinearLayout.LayoutParams) cells.get(1).getLayoutParams();
		assertEquals(List.of(border, border, border, border), List.of(one.leftMargin, one.topMargin, one.rightMargin, one.bottomMargin));
		assertEquals(List.of(0, border, border, border), List.of(two.leftMargin, two.topMargin, two.rightMargin, two.bottomMargin));

		// Lets the delayed posts from the border step run before the colour button is pressed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		activity.findViewById(R.id.color_btn).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.lin_color).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.lin_border).getVisibility());
		shadowOf(Looper.getMainLooper()).idle();
		LineColorPicker picker = activity.findViewById(R.id.line_color_picker);
		int[] palette = com.collage.linecolorpicker.Palette.b;
		// x = width * 3.5 / palette.length is the centre of the fourth of palette.length equal
		// strips, so entry 3 is expected.
		tap(picker, picker.getWidth() * 3.5f / palette.length);
		assertEquals(palette[3], activity.backgroundColor);
		assertEquals(palette[3], ((ColorDrawable) activity.findViewById(R.id.layoutone).getBackground()).getColor());
	}

	@Test
	public void withACellEmptyTheBorderButtonAsksToFillAllCells() throws Exception {
		SecondActivity activity = CollageEditorTest.open(3).get();
		fill(activity, 1);
		activity.findViewById(R.id.border_btn).performClick();
		// With one of three cells filled, the button only shows this toast and leaves the border
		// panel hidden.
		assertEquals("Please fill all the grids to adjust borders..", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, activity.findViewById(R.id.lin_border).getVisibility());
	}

	@Test
	public void backClosesAnOpenPanelBeforeLeaving() {
		SecondActivity activity = CollageEditorTest.open(1).get();
		activity.findViewById(R.id.color_btn).performClick();
		// The first back press only closes the colour panel; the second one finishes the activity.
		activity.onBackPressed();
		assertEquals(View.GONE, activity.findViewById(R.id.lin_color).getVisibility());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
