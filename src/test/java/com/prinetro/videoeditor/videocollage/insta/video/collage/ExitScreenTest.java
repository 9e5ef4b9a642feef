package com.prinetro.videoeditor.videocollage.insta.video.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The exit screen that the start screen's back opens. */
@RunWith(RobolectricTestRunner.class)
public class ExitScreenTest {

	@Test
	public void rateOpensTheStorePageAndExitCloses() {
		ExitScreen screen = Robolectric.buildActivity(ExitScreen.class).setup().get();
		screen.findViewById(R.id.Reteunsapps).performClick();
		// The shadow records started activities, so the rate button's intent is the next one in
		// that record.
		Intent store = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=" + screen.getPackageName(), store.getDataString());

		screen.findViewById(R.id.Exitapps).performClick();
		assertTrue(screen.isFinishing());
	}
}
