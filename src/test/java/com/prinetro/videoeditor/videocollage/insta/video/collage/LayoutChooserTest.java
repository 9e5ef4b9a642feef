/*
 * Checks the layout chooser screen, driven as a user would drive it. The first flipper page holds
 * buttons 1 to 9. A swipe moves one page each way, and exactly one of five indicator dots is
 * tinted green for the shown page. A tap on a layout starts SecondActivity with that layout's
 * number. A second tap starts nothing until the main looper clock moves on. The helpers walk the
 * view tree for button labels, sample a pixel from each dot and send a three-event swipe to the
 * activity.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The layout chooser that the start screen's Start opens. */
@RunWith(RobolectricTestRunner.class)
public class LayoutChooserTest {
	/**
	 * Indicator dots in page order, so an index here is compared directly with the flipper's
	 * displayed child.
	 */
	private static final int[] DOTS = { R.id.firstimage, R.id.secondimage, R.id.thirdimage, R.id.fourthimage, R.id.fifthimage };

	/**
	 * Collects button labels depth-first in child order into out and returns the same list, so
	 * page one reads "1" to "9" in layout order. Groups with no buttons add nothing.
	 */
	private static List<String> texts(ViewGroup page, List<String> out) {
		for (int i = 0; i < page.getChildCount(); i++) {
			if (page.getChildAt(i) instanceof Button) {
				out.add(((Button) page.getChildAt(i)).getText().toString());
			} else if (page.getChildAt(i) instanceof ViewGroup) {
				texts((ViewGroup) page.getChildAt(i), out);
			}
		}
		return out;
	}

	/**
	 * Returns the index of the one dot whose sampled pixel is green-dominant, or -1 if none is. A
	 * second green dot fails the assertion inside the loop.
	 */
	private static int greenDot(MainActivity chooser) {
		int green = -1;
		for (int i = 0; i < DOTS.length; i++) {
			ImageView dot = chooser.findViewById(DOTS[i]);
			// Reads one pixel near the drawable's corner, so each dot's bitmap must be larger than
			// 12 by 12 pixels.
			int pixel = ((BitmapDrawable) dot.getDrawable()).getBitmap().getPixel(12, 12);
			// Green must beat red by more than 50. For example, green 200 and red 120 counts,
			// while green 160 and red 120 does not.
			if (Color.green(pixel) > Color.red(pixel) + 50) {
				assertEquals("one green dot", -1, green);
				green = i;
			}
		}
		return green;
	}

	/**
	 * Sends down, move and up events 20 ms apart at y 200, so the activity's own touch handling
	 * sees a horizontal drag from fromX to toX.
	 */
	private static void swipe(MainActivity chooser, float fromX, float toX) {
		long t = SystemClock.uptimeMillis();
		chooser.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
		chooser.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
		chooser.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 200, 0));
	}

	@Test
	public void pagesFlipWithTheGreenDotAndATapOpensItsGridOnce() {
		MainActivity chooser = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewFlipper flipper = chooser.findViewById(R.id.flipper);
		assertEquals(List.of("1", "2", "3", "4", "5", "6", "7", "8", "9"),
				texts((ViewGroup) flipper.getCurrentView(), new ArrayList<>()));
		assertEquals(0, greenDot(chooser));

		// A right-to-left drag, 280 to 40, moves to the next page, whose first button reads "10".
		// The drag back from 40 to 280 returns to page 0.
		swipe(chooser, 280, 40);
		assertEquals(1, flipper.getDisplayedChild());
		assertEquals("10", texts((ViewGroup) flipper.getCurrentView(), new ArrayList<>()).get(0));
		assertEquals(1, greenDot(chooser));
		swipe(chooser, 40, 280);
		assertEquals(0, flipper.getDisplayedChild());
		assertEquals(0, greenDot(chooser));

		chooser.findViewById(R.id.Image5).performClick();
		Intent grid = shadowOf(chooser).getNextStartedActivity();
		assertEquals(SecondActivity.class.getName(), grid.getComponent().getClassName());
		assertEquals(5, grid.getIntExtra("gridNum", 0));
		// This tap comes straight after the Image5 tap, with the looper clock not advanced, and it
		// starts nothing.
		chooser.findViewById(R.id.Image6).performClick();
		assertNull(shadowOf(chooser).getNextStartedActivity());

		// Moving the main looper clock on by 1000 ms makes taps start the grid again. The next tap
		// then carries gridNum 6.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		chooser.findViewById(R.id.Image6).performClick();
		assertEquals(6, shadowOf(chooser).getNextStartedActivity().getIntExtra("gridNum", 0));
	}
}
