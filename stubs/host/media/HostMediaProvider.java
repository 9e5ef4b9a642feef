/*
 * Stand-in for the device's MediaStore collections: Robolectric's provider for the "media"
 * authority keeps one table and answers every collection with all its rows. This provider stands
 * in front of it (the scanner stand-in puts it there): a query on the Images, Audio or Video
 * collection answers only the rows of that media type, as a device does; every other call and Uri
 * goes on to Robolectric's provider as it is.
 */
package host.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowContentResolver;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class HostMediaProvider extends ContentProvider {

	/** Collection path segment by its MEDIA_TYPE: 1 image, 2 audio, 3 video. */
	private static final List<String> COLLECTIONS = Arrays.asList("", "images", "audio", "video");

	private final ContentProvider media;

	private HostMediaProvider(ContentProvider media) {
		this.media = media;
	}

	/** Stands in front of the provider now serving "media", unless it already does. */
	static void install() {
		ContentProvider current = ShadowContentResolver.getProvider(MediaStore.Files.getContentUri("external"));
		if (current != null && !(current instanceof HostMediaProvider)) {
			HostMediaProvider provider = new HostMediaProvider(current);
			ProviderInfo info = new ProviderInfo();
			info.authority = MediaStore.AUTHORITY;
			provider.attachInfo(current.getContext(), info);
			ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, provider);
		}
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		List<String> path = uri.getPathSegments();
		int type = path.size() == 3 && "media".equals(path.get(2)) ? COLLECTIONS.indexOf(path.get(1)) : -1;
		if (type > 0) {
			List<String> args = new ArrayList<>(Arrays.asList(String.valueOf(type)));
			if (selectionArgs != null) {
				args.addAll(Arrays.asList(selectionArgs));
			}
			selection = MediaStore.Files.FileColumns.MEDIA_TYPE + " = ?"
					+ (selection == null || selection.isEmpty() ? "" : " AND (" + selection + ")");
			selectionArgs = args.toArray(new String[0]);
		}
		return media.query(uri, projection, selection, selectionArgs, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		return media.getType(uri);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return media.insert(uri, values);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return media.delete(uri, selection, selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return media.update(uri, values, selection, selectionArgs);
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		return media.openFile(uri, mode);
	}
}
