/*
 * Stand-in for the device's video thumbnails behind MediaStore.Video.Thumbnails.getThumbnail (a
 * Robolectric shadow): the video's row gives its _data path and the thumbnail is made from that
 * file as the device's media provider does (ThumbnailUtils, which reads it through
 * HostMediaMetadataRetriever); null when the row or a frame is missing.
 */
package host.media;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaStore.Video.Thumbnails.class)
public class HostVideoThumbnails {

	@Implementation
	protected static Bitmap getThumbnail(ContentResolver cr, long origId, int kind,
			BitmapFactory.Options options) {
		try (Cursor row = cr.query(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, origId),
				new String[] { MediaStore.Video.Media.DATA }, null, null, null)) {
			if (row == null || !row.moveToFirst() || row.getString(0) == null) {
				return null;
			}
			return ThumbnailUtils.createVideoThumbnail(row.getString(0), kind);
		}
	}
}
