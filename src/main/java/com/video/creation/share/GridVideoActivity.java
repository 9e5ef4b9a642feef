/*
 * Shows a two-column grid of saved videos whose file paths contain "VideoCollage" and opens the
 * tapped one in Player. onCreate sets up the ad, scales the play icon and records the screen
 * width. It then loads the matching media-store ids into videoIds and attaches a GridImageAdapter,
 * which reads those fields to draw the cells. GridItemClickListener re-queries the paths when a
 * cell is tapped. onRestart repeats the load, so videos deleted in Player vanish from the grid
 * when the user returns.
 */
package com.video.creation.share;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.prinetro.videoeditor.videocollage.insta.video.collage.MyGlobalClass;
import com.prinetro.videoeditor.videocollage.insta.video.collage.R;
import com.google.android.gms.ads.NativeExpressAdView;

public class GridVideoActivity extends Activity {

	// ================================================================================
	// CONSTANTS
	// ================================================================================

	private static final Uri videoUri				= MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

	/**
	 * Holds the application context, which is also reassigned by the GridImageAdapter constructor;
	 * showToast and the grid cells use it.
	 */
	protected Context	context;

	Cursor				cursor;
	int 				columnIndex;
	private GridView	gridView;
	/**
	 * Holds media-store ids in cursor order, and the grid position indexes into it, so the
	 * adapter's count equals its length.
	 */
	int[] 				videoIds;
	int 				screenWidth;
	String 				selectedPath;
	Bitmap 				playIcon;
	Uri					queryUri;
	private int			gridReady						= 0;
	private NativeExpressAdView adView;

	// ================================================================================
	// LISTENER REFERENCES
	// ================================================================================

	private AdapterView.OnItemClickListener itemClickListener	= new GridItemClickListener(this);

	// ================================================================================
	// STATIC METHODS
	// ================================================================================

	public static Bitmap overlayBitmap(Bitmap bmp1, Bitmap bmp2) {
		// Returns a new bitmap the size of bmp1 with bmp2 drawn centred on it; for example, a 96 ×
		// 96 thumbnail and a 60 × 60 icon give an offset of (18, 18).
		int bmpWidth1 = bmp1.getWidth();
		int bmpHeight1 = bmp1.getHeight();

		int bmpWidth2 = bmp2.getWidth();
		int bmpHeight2 = bmp2.getHeight();

		// The copy keeps bmp1's pixel config, so the inputs are left unchanged.
		Bitmap bmOverlay = Bitmap.createBitmap(bmpWidth1, bmpHeight1, bmp1.getConfig());
		Canvas canvas = new Canvas(bmOverlay);

		canvas.drawBitmap(bmp1, new Matrix(), null);
		canvas.drawBitmap(bmp2, (float)((bmpWidth1 * 0.5) - (bmpWidth2 * 0.5)), (float)((bmpHeight1 * 0.5) - (bmpHeight2 * 0.5)), null);

		return bmOverlay;
	}

	private void setupGrid() {

		// A new adapter is built on each call, so it reflects whatever videoIds holds at that
		// moment.
		gridView.setAdapter(new GridImageAdapter(this, context));
		gridView.setOnItemClickListener(itemClickListener);
		gridReady		= 1;
	}

	private void loadVideos(){
		try {
			// Only the _ID column is needed here; the path is fetched separately when a cell is
			// tapped.
			String[] projection =  {MediaStore.Video.Media._ID};

			// Create the cursor pointing to the SDCard
			cursor = managedQuery( queryUri,
					projection, // Which columns to return
					MediaStore.Video.Media.DATA + " like ? ",
					new String[] {"%VideoCollage%"},
					null); // Ordering of the results

			// Get the number of matching videos
			int count = cursor.getCount();

			// Get the column index of the video id
			this.columnIndex = cursor.getColumnIndex(MediaStore.Video.Media._ID);

			// Create a new array to contain the video ids
			this.videoIds = new int[count];

			// Move the cursor to the first video
			cursor.moveToFirst();

			// Loop through the matching videos
			for (int i=0; i<count; i++){

				// Read the video id and add it to the array
				int id = cursor.getInt(columnIndex);
				// The loop runs exactly count times, so the array is full and matches the cursor
				// order that the click handler relies on.
				videoIds[i] = id;

				// Move to the next video
				cursor.moveToNext();
			}

		} catch (Exception e) {
			// On a failed query videoIds keeps its earlier value, which is null on first launch.
			showToast(e.getMessage().toString());
		}
	}

	protected void showToast(String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before anything else because showToast and the adapter need it.
		context				= getApplicationContext();
		setContentView(R.layout.d06);

		try {
			// Without a network the ad view is collapsed to zero height instead of being loaded;
			// any error while doing so is ignored so the grid still appears.
			if (MyGlobalClass.isNetworkAvailable(getApplicationContext())) {
				adView = (NativeExpressAdView)findViewById(R.id.adView);
				adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().a(true).build());

			} else {
				adView = (NativeExpressAdView)findViewById(R.id.adView);
				adView.getLayoutParams().height = 0;
			}
		} catch (Exception e) { }

		playIcon			= BitmapFactory.decodeResource(getResources(), R.drawable.playiconcreation);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		// The icon is scaled to one sixth of the screen width, so on a 1080 px screen it is 180 ×
		// 180, about a third of a 540 px cell.
		playIcon			= Bitmap.createScaledBitmap(playIcon, screenWidth / 6, screenWidth / 6, false);
		gridView	= (GridView) findViewById(R.id.CreatonGridView);
		// queryUri must be set before loadVideos, which queries it.
		queryUri		= videoUri;
		loadVideos();
		// This must run after loadVideos, because the adapter's getCount reads videoIds.
		setupGrid();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adView != null) {
			adView.destroy();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (adView != null) {
			adView.pause();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Rebuilding the list here picks up files deleted or added while Player was in front.
		gridView	= (GridView) findViewById(R.id.CreatonGridView);
		queryUri		= videoUri;
		loadVideos();
		setupGrid();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}
}
