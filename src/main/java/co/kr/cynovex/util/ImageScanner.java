package co.kr.cynovex.util;

import android.app.Activity;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * MediaScannerConnectionClient for singleScan
 * 
 * 사용예) ImageScanner.create(this, path, callback)
 */
public class ImageScanner implements MediaScannerConnection.MediaScannerConnectionClient {
	
	private MediaScannerConnection scanner = null;
	private String filePath;
	private ScanCallback callback;
	
	public ImageScanner(Activity ctx, String fileName, ScanCallback cb) {
		// The application context keeps the connection from holding on to the Activity.
		scanner = new MediaScannerConnection(ctx.getApplicationContext(), this);
		filePath = fileName;
		callback = cb;
		scanner.connect();
	}
	
	public static ImageScanner create(Activity ctx, String fileName, ScanCallback cb) {
		return new ImageScanner(ctx, fileName, cb);
	}
	
	@Override
	public void onMediaScannerConnected() {
		// From API 29 on, connect() calls this at once, so the constructor sets filePath first.
		scanner.scanFile(filePath, "image/*");
	}

	@Override
	public void onScanCompleted(String path, Uri uri) {
		callback.onScanned(uri);
		// The connection is closed after the first result, so each instance scans one file.
		scanner.disconnect();
	}
}
