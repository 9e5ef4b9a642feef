/*
 * Not a check but a way to run the app on the JVM. It asks the package manager for the manifest's
 * launch intent and boots that activity through Robolectric. Then it prints the visible view tree,
 * with resource names, texts and click listeners, and draws the decor view into a PNG. The main
 * looper is idled before any measuring or drawing.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * The start command (see README), not a test: Robolectric, as the host, boots the launcher
 * activity that the manifest names, prints what the screen holds and writes a PNG of it to
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Reads the launcher from the merged manifest instead of naming a class, so the printout
		// follows whatever activity the manifest marks as the launcher.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// Runs work the activity posted during setup, so the sizes and views printed below reflect
		// the settled screen.
		ShadowLooper.idleMainLooper();
		View root = activity.getWindow().getDecorView();
		System.out.println("Started " + launcher.getName() + " (" + root.getWidth() + "x" + root.getHeight() + " px)");
		print(root, "  ");
		// The bitmap takes the decor view's laid-out size, so the drawing needs a measured,
		// non-zero root.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// The path is relative to the working directory, and FileOutputStream throws if the target
		// directory is missing.
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: target/start-screen.png");
	}

	private static void print(View view, String indent) {
		// Views that are INVISIBLE or GONE are skipped together with their whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only ids whose top byte is 0x7f, the app's own resource package, are named. For example,
		// 0x7f0a0012 >>> 24 is 0x7f, so it prints as #name. Framework ids and View.NO_ID (-1)
		// print without a name.
		String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
				? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		// One line per view, indented two spaces per level, with its type, optional #id, optional
		// quoted text and a clickable marker.
		System.out.println(indent + view.getClass().getSimpleName() + id + text
				+ (view.hasOnClickListeners() ? " [clickable]" : ""));
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
