package com.kbeanie.imagechooser.api;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/*
 * Stand-in for the image chooser library's chooser (com.kbeanie.imagechooser.api.ImageChooserManager),
 * written from SecondActivity's calls: choose() starts the system's image pick under the request
 * code; submit(int, Intent) copies the picked image (content or file Uri) into the "bichooser" folder
 * under external storage on a worker thread and reports the copy's path through onImageChosen, or a
 * reason through onError. c() keeps the obfuscated name that the app calls, as nothing in the app
 * shows which of the library's methods it is.
 */
public class ImageChooserManager {
	private final Activity activity;
	private final int requestCode;
	private ImageChooserListener listener;
	private File folder = new File(Environment.getExternalStorageDirectory(), "bichooser");

	/** The flag (the app passes true) changes nothing here. */
	public ImageChooserManager(Activity activity, int requestCode, boolean flag) {
		this.activity = activity;
		this.requestCode = requestCode;
	}

	public void setImageChooserListener(ImageChooserListener listener) {
		this.listener = listener;
	}

	/** Re-init after the activity was recreated: the folder an earlier choose() returned. */
	public void reinitialize(String folder) {
		if (folder != null) {
			this.folder = new File(folder);
		}
	}

	/** Makes the folder. */
	public void c() {
		folder.mkdirs();
	}

	/** Starts the image pick and returns the folder path; throws if the folder is not there. */
	public String choose() {
		if (!folder.isDirectory()) {
			throw new IllegalArgumentException("no folder " + folder);
		}
		activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode);
		return folder.getPath();
	}

	/**
	 * The pick's result. The request code is not checked: after the activity was recreated the app
	 * rebuilds this chooser with its fresh (0) request id and still hands on the 291 result.
	 */
	public void submit(int requestCode, Intent data) {
		final Uri uri = data == null ? null : data.getData();
		new Thread(() -> copy(uri)).start();
	}

	private void copy(Uri uri) {
		if (uri == null) {
			listener.onError("no image picked");
			return;
		}
		ContentResolver resolver = activity.getContentResolver();
		String name = uri.getLastPathSegment();
		// A content Uri names its file in DISPLAY_NAME; without an extension, the type gives one.
		try (Cursor cursor = resolver.query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
			if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
				name = cursor.getString(0);
			}
		} catch (Exception e) {
		}
		if (name == null) {
			name = "image";
		}
		if (!name.contains(".")) {
			String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
			if (ext != null) {
				name += "." + ext;
			}
		}
		// The app deletes the folder when its activity is destroyed, so it may have to be made again.
		folder.mkdirs();
		File out = new File(folder, name);
		try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				os.write(buffer, 0, n);
			}
		} catch (Exception e) {
			listener.onError("cannot read " + uri + ": " + e);
			return;
		}
		listener.onImageChosen(new ChosenImage(out.getPath()));
	}
}
