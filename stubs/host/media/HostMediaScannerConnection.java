/*
 * Stand-in for the device's media scanner behind android.media.MediaScannerConnection (a
 * Robolectric shadow): scanning a path reads the file (HostMedia, ffprobe) and keeps its MediaStore
 * row in step - a file that exists gets or keeps its row (_data, mime type, title, duration, size)
 * in the Video, Audio, Images or Files table by its content, a file that is gone loses its row -
 * then the callback gets the path and the row's content Uri (null without a row) on the main looper.
 * connect()/disconnect() stay the real ones (at API 29+ they only open the MediaStore provider).
 * The first scan puts HostMediaProvider in front of the MediaStore provider.
 */
package host.media;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@Implements(MediaScannerConnection.class)
public class HostMediaScannerConnection {

	@RealObject
	private MediaScannerConnection realConnection;

	@Implementation
	protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
			MediaScannerConnection.OnScanCompletedListener callback) {
		for (int i = 0; i < paths.length; i++) {
			String path = paths[i];
			Uri uri = scan(context.getContentResolver(), path, mimeTypes == null ? null : mimeTypes[i]);
			if (callback != null) {
				new Handler(Looper.getMainLooper()).post(() -> callback.onScanCompleted(path, uri));
			}
		}
	}

	@Implementation
	protected void scanFile(String path, String mimeType) {
		if (!realConnection.isConnected()) {
			throw new IllegalStateException("not connected to MediaScannerService");
		}
		Context context = ReflectionHelpers.getField(realConnection, "mContext");
		MediaScannerConnection.MediaScannerConnectionClient client =
				ReflectionHelpers.getField(realConnection, "mClient");
		Uri uri = scan(context.getContentResolver(), path, mimeType);
		if (client != null) {
			new Handler(Looper.getMainLooper()).post(() -> client.onScanCompleted(path, uri));
		}
	}

	/** Brings the path's MediaStore row in step with the file; returns the row's Uri or null. */
	private static Uri scan(ContentResolver resolver, String path, String mimeType) {
		HostMediaProvider.install();
		File file = new File(path).getAbsoluteFile();
		Uri files = MediaStore.Files.getContentUri("external");
		String[] byPath = { file.getPath() };
		long id = -1;
		try (Cursor row = resolver.query(files, new String[] { MediaStore.MediaColumns._ID },
				MediaStore.MediaColumns.DATA + " = ?", byPath, null)) {
			if (row != null && row.moveToFirst()) {
				id = row.getLong(0);
			}
		}
		if (!file.isFile()) {
			if (id != -1) {
				resolver.delete(ContentUris.withAppendedId(files, id), null, null);
			}
			return null;
		}
		HostMedia media = HostMedia.probe(file.getPath());
		String name = file.getName();
		String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString()).toLowerCase();
		String guessed = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
		Uri table;
		int mediaType;
		if (media != null && media.isImage) {
			table = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
			guessed = guessed != null && guessed.startsWith("image/") ? guessed : "image/png";
		} else if (media != null && media.hasVideo) {
			table = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
			mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
			guessed = guessed != null && guessed.startsWith("video/") ? guessed : "video/mp4";
		} else if (media != null && media.hasAudio) {
			table = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
			mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
			guessed = guessed != null && guessed.startsWith("audio/") ? guessed : "audio/mpeg";
		} else {
			table = files;
			mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
		}
		if (mimeType == null || mimeType.contains("*")) {
			mimeType = guessed;
		}
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, file.getPath());
		values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
		values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
		values.put(MediaStore.MediaColumns.TITLE, name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
		values.put(MediaStore.MediaColumns.SIZE, file.length());
		values.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
		values.put(MediaStore.Files.FileColumns.MEDIA_TYPE, mediaType);
		if (media != null && media.isMedia()) {
			values.put(MediaStore.MediaColumns.DURATION, media.durationMs);
		}
		if (media != null && media.hasVideo) {
			values.put(MediaStore.MediaColumns.WIDTH, media.width);
			values.put(MediaStore.MediaColumns.HEIGHT, media.height);
		}
		try {
			if (id == -1) {
				// The provider makes its own _data on insert; the row then gets the file's.
				ContentValues create = new ContentValues();
				create.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
				create.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
				id = ContentUris.parseId(resolver.insert(table, create));
			}
			resolver.update(ContentUris.withAppendedId(table, id), values, null, null);
			return ContentUris.withAppendedId(table, id);
		} catch (RuntimeException e) {
			return null;
		}
	}
}
