package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns a picked audio Uri into a file path: file Uris give their path, media Uris the "_data"
 * column, and (API 19 and up) document Uris of the storage, downloads and media providers the path
 * they stand for. Null when no path is found.
 */
class FilePathUtils {

	static String getRealPathBelowApi11(Context context, Uri uri) {
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		return queryData(context, uri, null, null);
	}

	static String getRealPathApi11To18(Context context, Uri uri) {
		return getRealPathBelowApi11(context, uri);
	}

	@SuppressLint("NewApi")
	static String getRealPathApi19(Context context, Uri uri) {
		if (!DocumentsContract.isDocumentUri(context, uri)) {
			return getRealPathBelowApi11(context, uri);
		}
		String documentId = DocumentsContract.getDocumentId(uri);
		String[] split = documentId.split(":");
		if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
			// "primary:Music/song.mp3" lies on the primary external storage.
			if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
				return Environment.getExternalStorageDirectory() + "/" + split[1];
			}
		} else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
			if (documentId.startsWith("raw:")) {
				return documentId.substring(4);
			}
			try {
				return queryData(context, ContentUris.withAppendedId(
						Uri.parse("content://downloads/public_downloads"), Long.parseLong(documentId)), null, null);
			} catch (NumberFormatException e) {
				return null;
			}
		} else if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
			// "audio:42" is row 42 of the audio media table.
			return queryData(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[] { split[1] });
		}
		return null;
	}

	private static String queryData(Context context, Uri uri, String selection, String[] selectionArgs) {
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA },
					selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}
}
