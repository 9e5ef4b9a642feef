/*
 * Checks the start screen's buttons and its storage-permission flow. It also checks back-press
 * behaviour online and offline, and the one-time refresh of a cached ffmpeg file. Each test builds
 * a fresh StartScreen through start(). Storage is granted up front only where the test is not
 * about the permission prompt. Permission answers, cancellations and loss of connectivity are fed
 * in through Robolectric shadows.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.video.creation.share.GridVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** The start screen, launched as the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
	/**
	 * The only permission the start screen is checked to request.
	 */
	private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Builds the activity through create, start and resume, so its launch-time work has already
	 * run when a test taps anything.
	 */
	private StartScreen start() {
		return Robolectric.buildActivity(StartScreen.class).setup().get();
	}

	@Test
	public void startOpensTheChooserOnceStorageIsGranted() {
		// Granted before launch, so Start goes straight to the chooser instead of asking.
		shadowOf(app).grantPermissions(STORAGE);
		StartScreen screen = start();
		screen.findViewById(R.id.StartBtn).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		screen.findViewById(R.id.Creationbtn).performClick();
		assertEquals(GridVideoActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		screen.findViewById(R.id.MoreAppbtn).performClick();
		assertEquals(MyGlobalClass.moreAppsUrl, shadowOf(screen).getNextStartedActivity().getDataString());
	}

	@Test
	public void refusedStorageShowsTheDialogAndLetsDoAsksAgain() {
		// No grant here, so the Start tap below has to ask for storage first.
		StartScreen screen = start();
		screen.findViewById(R.id.StartBtn).performClick();
		Intent ask = shadowOf(screen).getNextStartedActivity();
		// Robolectric records a runtime permission request as a started activity with the system's
		// request action. That makes it the intent that the simulated answer must match.
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
		PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
		assertEquals(STORAGE, asked.requestedPermissions[0]);

		// The user refuses: the answer comes back as the system sends it.
		shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, new Intent()
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[] { STORAGE })
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] { PackageManager.PERMISSION_DENIED }));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The dialog's button dismisses it and asks again, so the last recorded request is a new
		// object.
		dialog.findViewById(R.id.permitionbtnletsdo).performClick();
		assertFalse(dialog.isShowing());
		assertNotSame(asked, shadowOf(screen).getLastRequestedPermission());

		// This time the request is interrupted: it comes back with no answer, and the dialog shows again.
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertNotSame(dialog, ShadowDialog.getLatestDialog());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void backOnlineOpensTheExitScreenAndOfflineAsksFirst() {
		shadowOf(app).grantPermissions(STORAGE);
		StartScreen online = start();
		online.onBackPressed();
		assertEquals(ExitScreen.class.getName(), shadowOf(online).getNextStartedActivity().getComponent().getClassName());
		assertTrue(online.isFinishing());

		// With no active network, the next screen built sees itself as offline. The online screen
		// above is left as it was.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		StartScreen offline = start();
		offline.findViewById(R.id.MoreAppbtn).performClick();
		assertEquals("Please check your connection !!!", ShadowToast.getTextOfLatestToast());
		offline.onBackPressed();
		// Offline, back starts no activity and asks with an AlertDialog instead.
		assertNull(shadowOf(offline).getNextStartedActivity());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Are you sure want to Exit ?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Work the positive button posts to the main looper runs only once the looper is idled,
		// and the finishing check depends on it.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(offline.isFinishing());
	}

	@Test
	public void anUpgradeReplacesTheCachedFfmpegOnce() throws Exception {
		// An empty cached ffmpeg file stands in for one left by an older install.
		File cached = new File(app.getCacheDir(), "ffmpeg");
		cached.getParentFile().mkdirs();
		assertTrue(cached.createNewFile());
		// The first launch records counter 1 in default preferences and leaves a non-empty file in
		// place of the empty one.
		start();
		assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("counter", 0));
		assertTrue(cached.length() > 0);

		// Truncating to 0 bytes and launching again shows the replacement does not repeat once the
		// counter is stored.
		new FileOutputStream(cached).close();
		start();
		assertEquals(0, cached.length());
	}
}
