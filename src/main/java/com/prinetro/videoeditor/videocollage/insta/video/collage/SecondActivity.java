/*
 * Builds a square collage from the layout number in the intent extra "gridNum", fills its cells
 * with picked images, and passes the cell contents and background colour to VideoRenderTask.
 * onCreate sizes screenLayout to the screen width. addGridLayout then inflates the layout, sets
 * slotCount and the cell fields, and attaches a listener to each cell. A photo pick runs from
 * startImagePick through onActivityResult with id 291, onImageChosen and handleChosenPath to a
 * crop result, which loadImageIntoSlot puts in the cell given by currentSlot. Video results arrive
 * on requestCodeVideo. startExport first snapshots image cells to PNGs in the temp folder, and
 * onDestroy clears that folder.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.collage.linecolorpicker.LineColorPicker;
import com.example.androidffmpeg.FfmpegAndroid;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;

public class SecondActivity extends Activity implements com.kbeanie.imagechooser.api.ImageChooserListener {
	/**
	 * gridNumber comes from the "gridNum" extra and selects the layout in both addGridLayout and
	 * applyGridMargins. screenSize is the display width in pixels, and it is also the side of the
	 * square collage and the target size for decoded images. cellHeight and cellWidth hold the
	 * size of the last cell passed to resetCellView. currentSlot picks which cell
	 * loadImageIntoSlot fills, and only the values 1 to 5 do anything.
	 */
	int gridNumber,cellHeight = 1, cellWidth = 1, screenSize, currentSlot;
	/**
	 * requestCodeVideo and requestCodeCrop are the request codes onActivityResult matches for a
	 * returned video and a returned crop. photoItemId and videoItemId are the ids of the two
	 * action sheet items built in setupMenu. borderSize is the cell margin in pixels, starting at
	 * 1. onCreate applies it through applyGridMargins, and setupSeekBar shows it on the seek bar.
	 */
	int requestCodeVideo = 200, requestCodeCrop = 300, photoItemId = 1, borderSize = 1; 
	/**
	 * backgroundColor is an ARGB int. startExport keeps only its low 24 bits for the render
	 * colour, so its alpha byte has no effect there. sdkVersion holds Build.VERSION.SDK_INT from
	 * onCreate and is passed to every MediaCleaner.refreshMedia call.
	 */
	int sdkVersion, backgroundColor = 0xfff7fafa, videoItemId = 2;
	/**
	 * These are the cells of the current layout. addGridLayout assigns them in order, exactly as
	 * many as slotCount, so on a three-cell layout fourthCell and fifthCell stay null. Only code
	 * that respects slotCount may touch them.
	 */
	LinearLayout secondCell, thirdCell, fourthCell, fifthCell, firstCell;
	/**
	 * Square container sized to screenSize in onCreate. The inflated grid layout is added to it
	 * and takes its width and height.
	 */
	private RelativeLayout screenLayout; 
	/**
	 * Newest view built by loadImageIntoSlot. Each cell keeps its own view as a child, so this
	 * field only refers to the latest one and is replaced on every load.
	 */
	private CollageCellView cellView;
	private TextView borderText, colorText, doneText, titleText;
	private LineColorPicker colorPicker;
	/**
	 * Null until showProgressDialog first runs. dismissProgress swallows the exception this
	 * causes, while onBackPressed and onDestroy test for null before dismissing.
	 */
	ProgressDialog progressDialog;
	/**
	 * pickCount rises by one for each video that passes the checks and each crop result that
	 * loads, and nothing here lowers it. chooserRequestId keeps the id given to the image chooser
	 * so initImageChooser can rebuild a matching one. slotCount is the number of cells in the
	 * current layout; addGridLayout sets it and hasAllSlotsFilled reads it.
	 */
	private int pickCount = 0, chooserRequestId, slotCount= 0;
	/**
	 * Option panels whose visibility decides what the back button does: while one is visible, back
	 * hides it instead of leaving the screen.
	 */
	LinearLayout borderPanel,colorPanel;
	/**
	 * Set to this activity in onCreate and used for toasts, dialogs, the ffmpeg setup and
	 * MediaCleaner. It is null until onCreate runs.
	 */
	Context context;
	/**
	 * Created and initialised with the activity context in onCreate.
	 */
	FfmpegAndroid ffmpeg = null;
	/**
	 * Each slot path holds the file shown in its cell, or null when the cell is empty.
	 * hasAllSlotsFilled reads them, and startExport may swap an image path for the path of its PNG
	 * snapshot. videoPath gets a new timestamped .mp4 name in startExport. resultPath is the
	 * original path from the last image chooser result.
	 */
	String videoPath = null, resultPath, slotOnePath = null, slotTwoPath = null, slotThreePath = null, slotFourPath = null, slotFivePath = null;
	/**
	 * Value returned by choose() in startImagePick. It is kept so initImageChooser can
	 * reinitialize a new chooser with it when the activity no longer holds one.
	 */
	private String chooserPath;
	/**
	 * Both are built once from the external storage root. tempDirectory sits inside appDirectory,
	 * and both end with a slash, so file names are appended without a separator, as in
	 * tempDirectory + "s1.png".
	 */
	private String tempDirectory = Environment.getExternalStorageDirectory() + "/VideoCollage/temp/", appDirectory = Environment.getExternalStorageDirectory() + "/VideoCollage/";
	/**
	 * Paused, resumed and destroyed in step with the activity's own lifecycle callbacks further
	 * down.
	 */
	private AdView adView;
	/**
	 * Built in setupMenu during onCreate and shown by resetCellView, so it must exist before any
	 * cell can be tapped.
	 */
	ActionSheet actionSheet;
	/**
	 * Replaced on every startImagePick. It can be null when a result arrives in a new instance of
	 * the activity, and onActivityResult handles that by calling initImageChooser.
	 */
	private com.kbeanie.imagechooser.api.ImageChooserManager imageChooser;
	String[] slotTurns = new String[5];
	boolean tapLocked = false;
	/**
	 * The render started by startExport. onBackPressed and onDestroy cancel it whenever it is
	 * non-null.
	 */
	private VideoRenderTask exportTask = null;
	/**
	 * Starts true and turns false after the first crop result that loads, so the gesture hint
	 * toast appears once per activity instance.
	 */
	private boolean showHint = true;
	
	/***
	 * Scales the image to the required size without distortion
	 * @param path string path
	 * @param imageSize float array of width and height
	 * @param rotation  float of angle
	 * @return returns a bitmap 
	 */
	private Bitmap loadScaledBitmap(String path, float[] imageSize, float rotation) {
		// Decodes in two passes and then makes one transformed copy. The first pass reads only the
		// source size, the second decodes subsampled pixels, and the copy is scaled to imageSize
		// and then rotated. Only the transformed copy is returned.
		Bitmap bitmap = null;
		try {

			Bitmap sampledBitmap;
			int required_height, required_width, sampleSize = 1;
			float scale_width, scale_height;
			// With inJustDecodeBounds set, the first decodeFile fills only outWidth and outHeight
			// and allocates no pixels, so it costs little even for a large photo.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			// As called from loadImageIntoSlot, imageSize comes from computeImageSize. The target
			// therefore already keeps the source aspect ratio, and its longer side equals
			// screenSize.
			required_width = (int) imageSize[0];
			required_height = (int) imageSize[1];
			int rewidth = options.outWidth;
			int reheight = options.outHeight;
			// The loop halves the size while half would still exceed the target width, doubling
			// sampleSize each time. Example: a 4000x3000 photo with imageSize 1080x810 halves once
			// to 2000x1500 with sampleSize 2, then stops because 1000 is not above 1080. Only
			// width is tested, and height is halved alongside it. A source no wider than about
			// twice the target keeps sampleSize 1 and is resized by the matrix alone.
			while ((rewidth / 2) > required_width) {
				rewidth /= 2;
				reheight /= 2;
				sampleSize *= 2;
			}
			// The second pass decodes pixels at 1/sampleSize per side. inScaled false keeps
			// screen-density scaling out, so the decoded size matches the arithmetic above, and
			// ARGB_8888 keeps full colour with alpha.
			options.inJustDecodeBounds = false;
			options.inDither = false;
			options.inSampleSize = sampleSize;
			options.inScaled = false;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			sampledBitmap = BitmapFactory.decodeFile(path, options);
			Matrix matrix = new Matrix();
			// The scale factors are taken from the halved rewidth and reheight, not from sampledBitmap's
			// real size, so they assume the decoder produced exactly source size divided by
			// sampleSize. Continuing the example: 1080/2000 = 0.54 and 810/1500 = 0.54, giving a
			// bitmap of about 1080x810.
			scale_width = ((float) required_width) / rewidth;
			scale_height = ((float) required_height) / reheight;
			// Scale is applied before rotation, so imageSize describes the unrotated picture. For
			// 90 or 270 degrees createBitmap returns swapped dimensions, for example 1080x810
			// becomes 810x1080. The final true argument turns on filtering for smoother scaling.
			matrix.postScale(scale_width, scale_height);
			matrix.postRotate(rotation);
			// Any failure inside the try, such as a missing file, an undecodable stream or sampledBitmap
			// being null, leaves bitmap null. Callers receive null and get no exception.
			bitmap = Bitmap.createBitmap(sampledBitmap, 0, 0, sampledBitmap.getWidth(), sampledBitmap.getHeight(), matrix, true);
		} catch (Exception e) {}
		return bitmap;
	}
	
	/***
	 * Sets the bottom and right margins of the layout_params
	 * @param params LinearLayoutParams
	 * @param margin margin
	 * @return Returns modified margins
	 */
	private android.widget.LinearLayout.LayoutParams setBottomRightMargin(LinearLayout.LayoutParams params, int margin){
		// Changes the passed params in place and returns the same object, so applyGridMargins can
		// hand it straight back to setLayoutParams. The top and left margins keep whatever the
		// layout gave them.
		params.rightMargin = margin;
    	params.bottomMargin = margin;
		return params;
	}
	
	/***
	 * saves the bitmap into the disk
	 * @param bmp bitmap
	 * @param filePath location and name 
	 */
	private String saveBitmapAsPng(Bitmap bmp, String filePath) {
    	// PNG is lossless, so the quality value 100 does not change the output. Any failure is
    	// only logged, including a null bitmap or a folder that cannot be written, and filePath is
    	// returned either way. try-with-resources closes the stream.
    	File file = new File(filePath);
    	try (OutputStream outStream = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.flush();
    	} catch (Exception e){
    	    e.printStackTrace();
    	}
    	return filePath;
    }
	
	/***
	 * Gets the path of the file from cursor 
	 * @param uri to get the cursor
	 * @return string path
	 */
	private String getPathFromUri(Uri uri){
		// Queries the DATA column for the Uri and reads the first row. A null cursor, an empty
		// result or a missing column each throw inside the try and end in a null result.
		// try-with-resources closes the cursor whenever one was returned.
		String imagePath = null;
		String[] projection = { MediaStore.Images.Media.DATA };
		try (Cursor cursor = getContentResolver().query(uri, projection, null, null, null)) {
			cursor.moveToFirst();
	        imagePath = cursor.getString(cursor.getColumnIndex(projection[0]));
	        
		}catch (Exception e){
		}
		return imagePath;
	}
	
	/***
	 * deletes the directories and files recursively 
	 * @param file points to location of the file
	 */
	private void deleteRecursively(File file) {
	    // Deletes depth first: a directory's children go before the directory, because File.delete
	    // cannot remove a folder that still has contents. After each child's own recursive delete,
	    // removeMediaEntry also clears any video media row for that child's path. A plain file
	    // skips the loop and is just deleted.
	    if (file.isDirectory()){
	        for (File child : file.listFiles()){
	            deleteRecursively(child);
	            removeMediaEntry(child.getPath());
	        }
	    }
	    file.delete();
	}
	
	/***
	 * Sets the left, bottom and right margins of the layout_params
	 * @param params LinearLayoutParams
	 * @param margin margin
	 * @return Returns modified margins
	 */
	private android.widget.LinearLayout.LayoutParams setLeftBottomRightMargin(LinearLayout.LayoutParams params, int margin){
		// Leaves the top margin as the layout set it. Where a cell above already supplies a bottom
		// margin, the gap between the two therefore stays one borderSize wide instead of two.
		params.leftMargin = margin;
    	params.bottomMargin = margin;
    	params.rightMargin = margin;
		return params;
	}
	
	/***
	 * releases the views from the memory
	 * @param view view that has to be released 
	 */
	private void releaseView(View view){
	    // Clearing the background drawable's callback drops its reference back to the view. A
	    // ViewGroup's children are released before removeAllViews detaches them, so the walk
	    // reaches every nested view.
	    if (view.getBackground() != null){
	        view.getBackground().setCallback(null);
	    }
	    if (view instanceof ViewGroup) {
	        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++){
	              releaseView(((ViewGroup) view).getChildAt(i));
	        }
	        ((ViewGroup) view).removeAllViews();
	    }
	}
	
	/***
	 * Sets the left, top  and right margins of the layout_params
	 * @param params LinearLayoutParams
	 * @param margin margin 
	 * @return Returns modified margins
	 */
	private android.widget.LinearLayout.LayoutParams setLeftTopRightMargin(LinearLayout.LayoutParams params, int margin){
		// Has no bottom margin. applyGridMargins uses this helper only for the first cell of grid
		// 7.
		params.leftMargin = margin;
    	params.topMargin = margin;
    	params.rightMargin = margin;
		return params;
	}
	
	/***
	 * Sets the top, bottom and right margins of the layout_params
	 * @param params LinearLayoutParams
	 * @param margin margin
	 * @return Returns modified margins
	 */
	private android.widget.LinearLayout.LayoutParams setTopBottomRightMargin(LinearLayout.LayoutParams params, int margin){
		// Leaves the left margin alone. applyGridMargins uses it for many second and third cells,
		// so a neighbour's right margin alone forms that gap.
		params.topMargin = margin;
    	params.bottomMargin = margin;
    	params.rightMargin = margin;
		return params;
	}
	
	/***
	 * removes the media entry from the system media.
	 * @param filePath location of the file
	 */
	private void removeMediaEntry(String filePath){
		// Looks up video media rows whose DATA column equals filePath exactly. If a row exists,
		// the first one is deleted through the content resolver by its id. If none exists, the
		// file is deleted directly and MediaCleaner refreshes the path. The cursor is closed after
		// either branch.
		String[] projection = { MediaStore.Video.Media._ID };
		String selection = MediaStore.Video.Media.DATA + " = ?";
		String[] selectionArgs = { filePath };
		Uri queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		ContentResolver contentResolver = getContentResolver();
		Cursor cursor = contentResolver.query(queryUri, projection, selection, selectionArgs, null);
		if (cursor.moveToFirst()) {
		    long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
		    contentResolver.delete(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id), null, null);
		} else {
		    new File(filePath).delete();
		    new MediaCleaner().refreshMedia(context, filePath, sdkVersion);
		}
		cursor.close();
	}
	
	/***
	 * Sets the all margins the layout
	 * @param params LinearLayoutParams
	 * @param padding margin
	 * @return Returns modified margins
	 */
	private android.widget.LinearLayout.LayoutParams setAllMargins(LinearLayout.LayoutParams params, int padding){
		// Sets all four margins to one value, even though the parameter is called padding.
		// applyGridMargins uses it for the first cell of every layout except grid 7, where it goes
		// to the second cell.
		params.topMargin = padding;
    	params.bottomMargin = padding;
    	params.leftMargin = padding;
    	params.rightMargin = padding;
		return params;
	}
	
	/***
	 * sets the items to menu actionsheet  
	 */
	private void setupMenu(){
		// Builds the two-item sheet shown when a cell is tapped, adding the video item first and
		// then the photo item. Their ids are videoItemId 2 and photoItemId 1. Item clicks and
		// dismissal both go to listener objects that hold this activity, so they act on its
		// current state when they run.
		IconItem addMoreVideo = new IconItem(videoItemId, "Select Video", getResources().getDrawable(R.drawable.addvideomain));
		IconItem addMorePhotos = new IconItem(photoItemId, "Select Photo", getResources().getDrawable(R.drawable.addmorephotos));
		setTitle(R.string.instructions);
		addMorePhotos.setSelected(true);
		addMoreVideo.setSelected(true);
		actionSheet = new ActionSheet(this, LinearLayout.VERTICAL);
		actionSheet.addItem(addMoreVideo);
		actionSheet.addItem(addMorePhotos);
	    actionSheet.setItemClickListener(new GridItemClickListener(this));
		actionSheet.setDismissListener(new PopupDismissListener(this));
	}
	
	/***
	 * checks whether the file is a gif image  
	 */
	private boolean isGifFile(String filePath){
		// Checks the name only, not the file content. Only the exact endings ".gif" and ".GIF"
		// match.
		return filePath.endsWith(".GIF") || filePath.endsWith(".gif");
	}
	
	/***
	 * Check whether all the slots have been filled or are not.  
	 */
	final boolean hasAllSlotsFilled(){
		// This is true only when slotCount is between 1 and 5 and the first
		// slotCount slot paths are all set. Example: a count of 3 needs slots one to three
		// and ignores slots four and five. A count of 0 or above 5 always gives false.
		return slotCount == 1 && slotOnePath != null
					|| slotCount == 2 && slotOnePath != null && slotTwoPath != null
					|| slotCount == 3 && slotOnePath != null && slotTwoPath != null && slotThreePath != null
					|| slotCount == 4 && slotOnePath != null && slotTwoPath != null && slotThreePath != null && slotFourPath != null
					|| slotCount == 5 && slotOnePath != null && slotTwoPath != null && slotThreePath != null && slotFourPath != null && slotFivePath != null;
	}
 
	/***
	 * computes the image size of the given bitmap
	 * @param imagePath path of the image   
	 * @return Returns the dimension of the bitmap 
	 */
	private float[] computeImageSize(String imagePath){
		// Fits the picture into a screenSize square while keeping its aspect ratio. Example with
		// screenSize 1080: a 3000x2000 landscape has ratio 1.5 and becomes 1080x720, and a
		// 2000x3000 portrait has ratio about 0.667 and becomes 720x1080. A ratio of exactly 1 goes
		// to the second branch and gives 1080x1080.
		float[] imageSize = new float[2];
		float scaledWidth, scaledHeight;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, options);
		scaledWidth = options.outWidth;
		scaledHeight = options.outHeight;
		float ratio = scaledWidth / scaledHeight;
		if (ratio > 1) {
			scaledWidth = screenSize;
			scaledHeight = scaledWidth / ratio;
		} else {
			scaledHeight = screenSize;
			scaledWidth = scaledHeight * ratio;
		}
		imageSize[0] = scaledWidth;
		imageSize[1] = scaledHeight;
		return imageSize;
	}

	/***
	 * reads the rotation angle from the exif orientation of the image.  
	 * @param imagePath path of the image 
	 * @return returns the rotation angle in degrees 
	 */
	private float readExifRotation(String imagePath){
		// Maps only the three rotation tags, to 90, 180 and 270 degrees. A missing tag falls back
		// to normal, and every other value, including the mirrored ones, gives 0. An unreadable
		// file is logged and also gives 0.
		float angle = 0;
		try {
			int orientation = new ExifInterface(imagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90  : angle = 90; break;
				case ExifInterface.ORIENTATION_ROTATE_180 : angle = 180; break;
				case ExifInterface.ORIENTATION_ROTATE_270 : angle = 270; break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return angle;
	}
	
	/***
	 * adds the selected layout  
	 */
	@SuppressLint("InflateParams")
	private void addGridLayout(){
		// slotCount is set to the number of cells in the chosen layout: 1 for layout 1, 2
		// for layouts 2 and 3, 3 for 4 to 15, 4 for 16 to 38 and 5 for 39 to 45. Any other
		// gridNumber, including the default 0, adds nothing and leaves every cell field null.
		if(gridNumber == 1){
		// Single-cell layout. Every branch below follows the same steps: set slotCount, inflate
		// the layout with no parent, and add it to screenLayout with screenLayout's own width and
		// height, which is the screenSize square from onCreate. It then looks up each cell and
		// gives it a new listener that holds this activity.
		slotCount = 1;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.one, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			// findViewById searches the activity's whole view tree, so it finds the cell only
			// because the inflated layout was attached just before. A layout missing this id would
			// give null, and the following setOnClickListener would throw.
			firstCell = (LinearLayout)findViewById(R.id.imageone);
			firstCell.setOnClickListener(new Slot1ClickListener(this));
		}else if(gridNumber == 2){
		slotCount = 2;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.two, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.two_one);
			// Grid 2 gives its second cell Mode2ClickListener. Grids 6, 20 and 42 to 45 use that
			// same listener type for their second cell.
			firstCell.setOnClickListener(new Slot1AltClickListener(this));
			secondCell = (LinearLayout)findViewById(R.id.two_two);
			secondCell.setOnClickListener(new Mode2ClickListener(this));
		}else if(gridNumber == 3){
		slotCount = 2;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.three, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.three_one);
			firstCell.setOnClickListener(new ModeOneClickListener4(this));
			secondCell= (LinearLayout)findViewById(R.id.three_two);
			secondCell.setOnClickListener(new ModeTwoClickListener7(this));
		}else if(gridNumber == 4){
		// First of the three-cell layouts, grids 4 to 15, which add thirdCell.
		slotCount = 3;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.four, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.four_one);
			firstCell.setOnClickListener(new ModeOneClickListener11(this));
			secondCell = (LinearLayout)findViewById(R.id.four_two);
			secondCell.setOnClickListener(new ModeTwoClickListener14(this));
			thirdCell = (LinearLayout)findViewById(R.id.four_three);
			thirdCell.setOnClickListener(new Mode3ClickListener2(this));
		}else if(gridNumber == 5){
		slotCount = 3;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.five, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.five_one);
			firstCell.setOnClickListener(new Mode1ClickListener5(this));
			secondCell = (LinearLayout)findViewById(R.id.five_two);
			secondCell.setOnClickListener(new Mode2ClickListener7(this));
			thirdCell = (LinearLayout)findViewById(R.id.five_three);
			thirdCell.setOnClickListener(new Mode3ClickListener10(this));
		}else if(gridNumber == 6){
		slotCount = 3;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.six, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.six_one);
			firstCell.setOnClickListener(new Mode1ClickListener(this));
			secondCell = (LinearLayout)findViewById(R.id.six_two);
			secondCell.setOnClickListener(new Mode2ClickListener(this));
			thirdCell = (LinearLayout)findViewById(R.id.six_three);
			thirdCell.setOnClickListener(new SecondActivityClickListener06(this));
		}else if(gridNumber == 7){
		slotCount = 3;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.seven, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.seven_one);
			firstCell.setOnClickListener(new SecondActivityClickListener17(this));
			secondCell = (LinearLayout)findViewById(R.id.seven_two);
			secondCell.setOnClickListener(new SecondActivityClickListener28(this));
			thirdCell = (LinearLayout)findViewById(R.id.seven_three);
			thirdCell.setOnClickListener(new SecondActivityClickListener39(this));
		}else if(gridNumber == 8){
		slotCount = 3;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.eight, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.eight_one);
			firstCell.setOnClickListener(new ModeOneClickListener1(this));
			secondCell = (LinearLayout)findViewById(R.id.eight_two);
			secondCell.setOnClickListener(new ModeTwoClickListener2(this));
			thirdCell = (LinearLayout)findViewById(R.id.eight_three);
			thirdCell.setOnClickListener(new ModeThreeClickListener2(this));
		}else if(gridNumber == 9){
		slotCount = 3;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.nine, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.nine_one);
			firstCell.setOnClickListener(new ModeOneClickListener3(this));
			secondCell = (LinearLayout)findViewById(R.id.nine_two);
			secondCell.setOnClickListener(new ModeTwoClickListener3(this));
			thirdCell = (LinearLayout)findViewById(R.id.nine_three);
			thirdCell.setOnClickListener(new ModeThreeClickListener3(this));
		}else if(gridNumber == 10){
		slotCount = 3;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.ten, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.ten_one);
			firstCell.setOnClickListener(new ModeOneClickListener5(this));
			secondCell = (LinearLayout)findViewById(R.id.ten_two);
			secondCell.setOnClickListener(new ModeTwoClickListener4(this));
			thirdCell = (LinearLayout)findViewById(R.id.ten_three);
			thirdCell.setOnClickListener(new ModeThreeClickListener4(this));
		}else if(gridNumber == 11){
		slotCount = 3;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.eleven, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.eleven_one);
			firstCell.setOnClickListener(new ModeOneClickListener6(this));
			secondCell = (LinearLayout)findViewById(R.id.eleven_two);
			secondCell.setOnClickListener(new ModeTwoClickListener5(this));
			thirdCell = (LinearLayout)findViewById(R.id.eleven_three);
			thirdCell.setOnClickListener(new ModeThreeClickListener5(this));
		}else if(gridNumber == 12){
		slotCount = 3;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.twelve, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.twelve_one);
			firstCell.setOnClickListener(new ModeOneClickListener7(this));
			secondCell = (LinearLayout)findViewById(R.id.twelve_two);
			secondCell.setOnClickListener(new ModeTwoClickListener6(this));
			thirdCell = (LinearLayout)findViewById(R.id.twelve_three);
			thirdCell.setOnClickListener(new ModeThreeClickListener6(this));
		}else if(gridNumber == 13){
		slotCount = 3;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.thirteen, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.thirteen_one);
			firstCell.setOnClickListener(new ModeOneClickListener8(this));
			secondCell = (LinearLayout)findViewById(R.id.thirteen_two);
			secondCell.setOnClickListener(new ModeTwoClickListener8(this));
			thirdCell = (LinearLayout)findViewById(R.id.thirteen_three);
			thirdCell.setOnClickListener(new ModeThreeClickListener7(this));
		}else if(gridNumber == 14){
		slotCount = 3;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.fourteen, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.fourteen_one);
			firstCell.setOnClickListener(new ModeOneClickListener9(this));
			secondCell = (LinearLayout)findViewById(R.id.fourteen_two);
			secondCell.setOnClickListener(new ModeTwoClickListener9(this));
			thirdCell = (LinearLayout)findViewById(R.id.fourteen_three);
			thirdCell.setOnClickListener(new ModeThreeClickListener8(this));
		}else if(gridNumber == 15){
		slotCount = 3;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.fifteen, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.fifteen_one);
			firstCell.setOnClickListener(new ModeOneClickListener10(this));
			secondCell = (LinearLayout)findViewById(R.id.fifteen_two);
			secondCell.setOnClickListener(new ModeTwoClickListener10(this));
			thirdCell = (LinearLayout)findViewById(R.id.fifteen_three);
			thirdCell.setOnClickListener(new ModeThreeClickListener9(this));
		}else if(gridNumber == 16){
		// First of the four-cell layouts, grids 16 to 38, which add fourthCell.
		slotCount = 4;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.sixteen, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.sixteen_one);
			firstCell.setOnClickListener(new ModeOneClickListener12(this));
			secondCell = (LinearLayout)findViewById(R.id.sixteen_two);
			secondCell.setOnClickListener(new ModeTwoClickListener11(this));
			thirdCell = (LinearLayout)findViewById(R.id.sixteen_three);
			thirdCell.setOnClickListener(new ModeThreeClickListener10(this));
			fourthCell = (LinearLayout)findViewById(R.id.sixteen_four);
			fourthCell.setOnClickListener(new ModeFourClickListener3(this));
		}else if(gridNumber == 17){
		slotCount = 4;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.seventeen, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.seventeen_one);
			firstCell.setOnClickListener(new ModeOneClickListener13(this));
			secondCell = (LinearLayout)findViewById(R.id.seventeen_two);
			secondCell.setOnClickListener(new ModeTwoClickListener12(this));
			thirdCell = (LinearLayout)findViewById(R.id.seventeen_three);
			thirdCell.setOnClickListener(new ModeThreeClickListener11(this));
			fourthCell = (LinearLayout)findViewById(R.id.seventeen_four);
			fourthCell.setOnClickListener(new ModeFourClickListener4(this));
		}else if(gridNumber == 18){
		slotCount = 4;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.eightteen, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.eightteen_one);
			firstCell.setOnClickListener(new ModeOneClickListener14(this));
			secondCell = (LinearLayout)findViewById(R.id.eightteen_two);
			secondCell.setOnClickListener(new ModeTwoClickListener13(this));
			thirdCell = (LinearLayout)findViewById(R.id.eightteen_three);
			thirdCell.setOnClickListener(new ModeThreeClickListener12(this));
			fourthCell = (LinearLayout)findViewById(R.id.eightteen_four);
			fourthCell.setOnClickListener(new ModeFourClickListener5(this));
		}else if(gridNumber == 19){
		slotCount = 4;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.nineteen, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.nineteen_one);
			firstCell.setOnClickListener(new ModeOneClickListener15(this));
			secondCell = (LinearLayout)findViewById(R.id.nineteen_two);
			secondCell.setOnClickListener(new ModeTwoClickListener15(this));
			thirdCell = (LinearLayout)findViewById(R.id.nineteen_three);
			thirdCell.setOnClickListener(new ModeThreeClickListener13(this));
			fourthCell = (LinearLayout)findViewById(R.id.nineteen_four);
			fourthCell.setOnClickListener(new ModeFourClickListener6(this));
		}else if(gridNumber == 20){
		slotCount = 4;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.twenty, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.twenty_one);
			firstCell.setOnClickListener(new Mode1ClickListener(this));
			secondCell = (LinearLayout)findViewById(R.id.twenty_two);
			secondCell.setOnClickListener(new Mode2ClickListener(this));
			thirdCell = (LinearLayout)findViewById(R.id.twenty_three);
			thirdCell.setOnClickListener(new Mode3ClickListener(this));
			fourthCell = (LinearLayout)findViewById(R.id.twenty_four);
			fourthCell.setOnClickListener(new Mode4ClickListener(this));
		}else if(gridNumber == 21){
		slotCount = 4;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.twenty_one, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.twentyone_one);
			firstCell.setOnClickListener(new Mode1ClickListener2(this));
			secondCell = (LinearLayout)findViewById(R.id.twentyone_two);
			secondCell.setOnClickListener(new Mode2ClickListener2(this));
			thirdCell = (LinearLayout)findViewById(R.id.twentyone_three);
			thirdCell.setOnClickListener(new Mode3ClickListener3(this));
			fourthCell = (LinearLayout)findViewById(R.id.twentyone_four);
			fourthCell.setOnClickListener(new Mode4ClickListener2(this));
		}else if(gridNumber == 22){
		slotCount = 4;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.twenty_two, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.twentytwo_one);
			firstCell.setOnClickListener(new Mode1ClickListener3(this));
			secondCell = (LinearLayout)findViewById(R.id.twentytwo_two);
			secondCell.setOnClickListener(new Mode2ClickListener3(this));
			thirdCell = (LinearLayout)findViewById(R.id.twentytwo_three);
			thirdCell.setOnClickListener(new Mode3ClickListener4(this));
			fourthCell = (LinearLayout)findViewById(R.id.twentytwo_four);
			fourthCell.setOnClickListener(new Mode4ClickListener3(this));
		}else if(gridNumber == 23){
		slotCount = 4;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.twenty_three, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.twentythree_one);
			firstCell.setOnClickListener(new Mode1ClickListener4(this));
			secondCell = (LinearLayout)findViewById(R.id.twentythree_two);
			secondCell.setOnClickListener(new Mode2ClickListener4(this));
			thirdCell = (LinearLayout)findViewById(R.id.twentythree_three);
			thirdCell.setOnClickListener(new Mode3ClickListener5(this));
			fourthCell = (LinearLayout)findViewById(R.id.twentythree_four);
			fourthCell.setOnClickListener(new Mode4ClickListener4(this));
		}else if(gridNumber == 24){
		slotCount = 4;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.twentyfour, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.twentyfour_one);
			firstCell.setOnClickListener(new Mode1ClickListener6(this));
			secondCell = (LinearLayout)findViewById(R.id.twentyfour_two);
			secondCell.setOnClickListener(new Mode2ClickListener5(this));
			thirdCell = (LinearLayout)findViewById(R.id.twentyfour_three);
			thirdCell.setOnClickListener(new Mode3ClickListener6(this));
			fourthCell = (LinearLayout)findViewById(R.id.twentyfour_four);
			fourthCell.setOnClickListener(new Mode4ClickListener5(this));
		}else if(gridNumber == 25){
		slotCount = 4;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.twentyfive, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.twentyfive_one);
			firstCell.setOnClickListener(new Mode1ClickListener7(this));
			secondCell = (LinearLayout)findViewById(R.id.twentyfive_two);
			secondCell.setOnClickListener(new Mode2ClickListener6(this));
			thirdCell = (LinearLayout)findViewById(R.id.twentyfive_three);
			thirdCell.setOnClickListener(new Mode3ClickListener7(this));
			fourthCell = (LinearLayout)findViewById(R.id.twentyfive_four);
			fourthCell.setOnClickListener(new Mode4ClickListener6(this));
		}else if(gridNumber == 26){
		slotCount = 4;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.twentysix, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.twentysix_one);
			firstCell.setOnClickListener(new Mode1ClickListener8(this));
			secondCell = (LinearLayout)findViewById(R.id.twentysix_two);
			secondCell.setOnClickListener(new Mode2ClickListener8(this));
			thirdCell = (LinearLayout)findViewById(R.id.twentysix_three);
			thirdCell.setOnClickListener(new Mode3ClickListener8(this));
			fourthCell = (LinearLayout)findViewById(R.id.twentysix_four);
			fourthCell.setOnClickListener(new Mode4ClickListener7(this));
		}else if(gridNumber == 27){
		slotCount = 4;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.twentyseven, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.twentyseven_one);
			firstCell.setOnClickListener(new Mode1ClickListener9(this));
			secondCell = (LinearLayout)findViewById(R.id.twentyseven_two);
			secondCell.setOnClickListener(new Mode2ClickListener9(this));
			thirdCell = (LinearLayout)findViewById(R.id.twentyseven_three);
			thirdCell.setOnClickListener(new Mode3ClickListener9(this));
			fourthCell = (LinearLayout)findViewById(R.id.twentyseven_four);
			fourthCell.setOnClickListener(new Mode4ClickListener8(this));
		}else if(gridNumber == 28){
		slotCount = 4;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.twentyeight, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.twentyeight_one);
			firstCell.setOnClickListener(new Mode1ClickListener10(this));
			secondCell = (LinearLayout)findViewById(R.id.twentyeight_two);
			secondCell.setOnClickListener(new Mode2ClickListener10(this));
			thirdCell = (LinearLayout)findViewById(R.id.twentyeight_three);
			thirdCell.setOnClickListener(new Mode3ClickListener11(this));
			fourthCell = (LinearLayout)findViewById(R.id.twentyeight_four);
			fourthCell.setOnClickListener(new Mode4ClickListener9(this));
		}else if(gridNumber == 29){
		slotCount = 4;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.twentynine, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.twentynine_one);
			firstCell.setOnClickListener(new Mode1ClickListener11(this));
			secondCell = (LinearLayout)findViewById(R.id.twentynine_two);
			secondCell.setOnClickListener(new Mode2ClickListener11(this));
			thirdCell = (LinearLayout)findViewById(R.id.twentynine_three);
			thirdCell.setOnClickListener(new Mode3ClickListener12(this));
			fourthCell = (LinearLayout)findViewById(R.id.twentynine_four);
			fourthCell.setOnClickListener(new Mode4ClickListener10(this));
		}else if(gridNumber == 30){
		slotCount = 4;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.thirty, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.thirty_one);
			firstCell.setOnClickListener(new Mode1ClickListener12(this));
			secondCell = (LinearLayout)findViewById(R.id.thirty_two);
			secondCell.setOnClickListener(new Mode2ClickListener12(this));
			thirdCell = (LinearLayout)findViewById(R.id.thirty_three);
			thirdCell.setOnClickListener(new Mode3ClickListener13(this));
			fourthCell = (LinearLayout)findViewById(R.id.thirty_four);
			fourthCell.setOnClickListener(new Mode4ClickListener11(this));
		}else if(gridNumber == 31){
		slotCount = 4;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.thirtyone, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.thirtyone_one);
			firstCell.setOnClickListener(new SecondActivityClickListener20(this));
			secondCell = (LinearLayout)findViewById(R.id.thirtyone_two);
			secondCell.setOnClickListener(new SecondActivityClickListener21(this));
			thirdCell = (LinearLayout)findViewById(R.id.thirtyone_three);
			thirdCell.setOnClickListener(new SecondActivityClickListener18(this));
			fourthCell = (LinearLayout)findViewById(R.id.thirtyone_four);
			fourthCell.setOnClickListener(new SecondActivityClickListener19(this));
		}else if(gridNumber == 32){
		slotCount = 4;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.thirtytwo, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.thirtytwo_one);
			firstCell.setOnClickListener(new SecondActivityClickListener25(this));
			secondCell = (LinearLayout)findViewById(R.id.thirtytwo_two);
			secondCell.setOnClickListener(new SecondActivityClickListener03(this));
			thirdCell = (LinearLayout)findViewById(R.id.thirtytwo_three);
			thirdCell.setOnClickListener(new SecondActivityClickListener22(this));
			fourthCell = (LinearLayout)findViewById(R.id.thirtytwo_four);
			fourthCell.setOnClickListener(new SecondActivityClickListener23(this));
		}else if(gridNumber == 33){
		slotCount = 4;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.thirtythree, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.thirtythree_one);
			firstCell.setOnClickListener(new SecondActivityClickListener02(this));
			secondCell = (LinearLayout)findViewById(R.id.thirtythree_two);
			secondCell.setOnClickListener(new SecondActivityClickListener26(this));
			thirdCell = (LinearLayout)findViewById(R.id.thirtythree_three);
			thirdCell.setOnClickListener(new SecondActivityClickListener27(this));
			fourthCell = (LinearLayout)findViewById(R.id.thirtythree_four);
			fourthCell.setOnClickListener(new SecondActivityClickListener29(this));
		}else if(gridNumber == 34){
		slotCount = 4;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.thirtyfour, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.thirtyfour_one);
			firstCell.setOnClickListener(new SecondActivityClickListener31(this));
			secondCell = (LinearLayout)findViewById(R.id.thirtyfour_two);
			secondCell.setOnClickListener(new SecondActivityClickListener32(this));
			thirdCell = (LinearLayout)findViewById(R.id.thirtyfour_three);
			thirdCell.setOnClickListener(new SecondActivityClickListener33(this));
			fourthCell = (LinearLayout)findViewById(R.id.thirtyfour_four);
			fourthCell.setOnClickListener(new SecondActivityClickListener34(this));
		}else if(gridNumber == 35){
		slotCount = 4;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.thirtyfive, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.thirtyfive_one);
			firstCell.setOnClickListener(new SecondActivityClickListener36(this));
			secondCell = (LinearLayout)findViewById(R.id.thirtyfive_two);
			secondCell.setOnClickListener(new SecondActivityClickListener37(this));
			thirdCell = (LinearLayout)findViewById(R.id.thirtyfive_three);
			thirdCell.setOnClickListener(new SecondActivityClickListener38(this));
			fourthCell = (LinearLayout)findViewById(R.id.thirtyfive_four);
			fourthCell.setOnClickListener(new SecondActivityClickListener10(this));
		}else if(gridNumber == 36){
		slotCount = 4;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.thirtysix, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.thirtysix_one);
			firstCell.setOnClickListener(new SecondActivityClickListener42(this));
			secondCell = (LinearLayout)findViewById(R.id.thirtysix_two);
			secondCell.setOnClickListener(new SecondActivityClickListener43(this));
			thirdCell = (LinearLayout)findViewById(R.id.thirtysix_three);
			thirdCell.setOnClickListener(new SecondActivityClickListener49(this));
			fourthCell = (LinearLayout)findViewById(R.id.thirtysix_four);
			fourthCell.setOnClickListener(new SecondActivityClickListener40(this));
		}else if(gridNumber == 37){
		slotCount = 4;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.thirtyseven, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.thirtyseven_one);
			firstCell.setOnClickListener(new SecondActivityClickListener47(this));
			secondCell = (LinearLayout)findViewById(R.id.thirtyseven_two);
			secondCell.setOnClickListener(new SecondActivityClickListener16(this));
			thirdCell = (LinearLayout)findViewById(R.id.thirtyseven_three);
			thirdCell.setOnClickListener(new SecondActivityClickListener44(this));
			fourthCell = (LinearLayout)findViewById(R.id.thirtyseven_four);
			fourthCell.setOnClickListener(new SecondActivityClickListener45(this));
		}else if(gridNumber == 38){
		slotCount = 4;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.thirtyeight, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.thirtyeight_one);
			firstCell.setOnClickListener(new SecondActivityClickListener15(this));
			secondCell = (LinearLayout)findViewById(R.id.thirtyeight_two);
			secondCell.setOnClickListener(new SecondActivityClickListener48(this));
			thirdCell = (LinearLayout)findViewById(R.id.thirtyeight_three);
			thirdCell.setOnClickListener(new ModeThreeClickListener1(this));
			fourthCell = (LinearLayout)findViewById(R.id.thirtyeight_four);
			fourthCell.setOnClickListener(new ModeFourClickListener1(this));
		}else if(gridNumber == 39){
		// First of the five-cell layouts, grids 39 to 45, the only ones that set fifthCell.
		slotCount = 5;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.thirtynine, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.thirtynine_one);
			firstCell.setOnClickListener(new ModeOneClickListener2(this));
			secondCell = (LinearLayout)findViewById(R.id.thirtynine_two);
			secondCell.setOnClickListener(new ModeTwoClickListener1(this));
			thirdCell = (LinearLayout)findViewById(R.id.thirtynine_three);
			thirdCell.setOnClickListener(new SecondActivityClickListener04(this));
			fourthCell = (LinearLayout)findViewById(R.id.thirtynine_four);
			fourthCell.setOnClickListener(new SecondActivityClickListener01(this));
			fifthCell = (LinearLayout)findViewById(R.id.thirtynine_five);
			fifthCell.setOnClickListener(new SecondActivityClickListener24(this));
		}else if(gridNumber == 40){
		slotCount = 5;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.fourty, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.fourty_one);
			firstCell.setOnClickListener(new SecondActivityClickListener07(this));
			secondCell = (LinearLayout)findViewById(R.id.fourty_two);
			secondCell.setOnClickListener(new SecondActivityClickListener08(this));
			thirdCell = (LinearLayout)findViewById(R.id.fourty_three);
			thirdCell.setOnClickListener(new SecondActivityClickListener09(this));
			fourthCell = (LinearLayout)findViewById(R.id.fourty_four);
			fourthCell.setOnClickListener(new SecondActivityClickListener05(this));
			fifthCell = (LinearLayout)findViewById(R.id.fourty_five);
			fifthCell.setOnClickListener(new SecondActivityClickListener30(this));
		}else if(gridNumber == 41){
		slotCount = 5;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.fourtyone, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.fourtyone_one);
			firstCell.setOnClickListener(new SecondActivityClickListener11(this));
			secondCell = (LinearLayout)findViewById(R.id.fourtyone_two);
			secondCell.setOnClickListener(new SecondActivityClickListener12(this));
			thirdCell = (LinearLayout)findViewById(R.id.fourtyone_three);
			thirdCell.setOnClickListener(new SecondActivityClickListener13(this));
			fourthCell = (LinearLayout)findViewById(R.id.fourtyone_four);
			fourthCell.setOnClickListener(new SecondActivityClickListener14(this));
			fifthCell = (LinearLayout)findViewById(R.id.fourtyone_five);
			fifthCell.setOnClickListener(new SecondActivityClickListener35(this));
		}else if(gridNumber == 42){
		slotCount = 5;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.fourtytwo, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.fourtytwo_one);
			// Grid 42 gives its first cell Slot1ClickListener, the same type grid 1 uses. Grids 43
			// to 45 use Mode1ClickListener there instead.
			firstCell.setOnClickListener(new Slot1ClickListener(this));
			secondCell = (LinearLayout)findViewById(R.id.fourtytwo_two);
			secondCell.setOnClickListener(new Mode2ClickListener(this));
			thirdCell = (LinearLayout)findViewById(R.id.fourtytwo_three);
			thirdCell.setOnClickListener(new Mode3ClickListener(this));
			fourthCell = (LinearLayout)findViewById(R.id.fourtytwo_four);
			fourthCell.setOnClickListener(new Mode4ClickListener(this));
			fifthCell = (LinearLayout)findViewById(R.id.fourtytwo_five);
			fifthCell.setOnClickListener(new Grid42FifthCellClickListener(this));
		}else if(gridNumber == 43){
		slotCount = 5;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.fourtythree, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.fourtythree_one);
			firstCell.setOnClickListener(new Mode1ClickListener(this));
			secondCell = (LinearLayout)findViewById(R.id.fourtythree_two);
			secondCell.setOnClickListener(new Mode2ClickListener(this));
			thirdCell = (LinearLayout)findViewById(R.id.fourtythree_three);
			thirdCell.setOnClickListener(new Mode3ClickListener(this));
			fourthCell = (LinearLayout)findViewById(R.id.fourtythree_four);
			fourthCell.setOnClickListener(new Mode4ClickListener(this));
			fifthCell = (LinearLayout)findViewById(R.id.fourtythree_five);
			fifthCell.setOnClickListener(new Grid43FifthCellClickListener(this));
		}else if(gridNumber == 44){
		slotCount = 5;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.fourtyfour, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.fourtyfour_one);
			firstCell.setOnClickListener(new Mode1ClickListener(this));
			secondCell = (LinearLayout)findViewById(R.id.fourtyfour_two);
			secondCell.setOnClickListener(new Mode2ClickListener(this));
			thirdCell = (LinearLayout)findViewById(R.id.fourtyfour_three);
			thirdCell.setOnClickListener(new Mode3ClickListener(this));
			fourthCell = (LinearLayout)findViewById(R.id.fourtyfour_four);
			fourthCell.setOnClickListener(new ModeFourClickListener2(this));
			fifthCell = (LinearLayout)findViewById(R.id.fourtyfour_five);
			fifthCell.setOnClickListener(new ModeFiveClickListener1(this));
		}else if(gridNumber == 45){
		slotCount = 5;
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			screenLayout.addView(inflater.inflate(R.layout.fourtyfive, null), new RelativeLayout.LayoutParams(screenLayout.getLayoutParams().width, screenLayout.getLayoutParams().height));
			firstCell = (LinearLayout)findViewById(R.id.fourtyfive_one);
			firstCell.setOnClickListener(new Mode1ClickListener(this));
			secondCell = (LinearLayout)findViewById(R.id.fourtyfive_two);
			secondCell.setOnClickListener(new Mode2ClickListener(this));
			thirdCell = (LinearLayout)findViewById(R.id.fourtyfive_three);
			thirdCell.setOnClickListener(new Mode3ClickListener(this));
			fourthCell = (LinearLayout)findViewById(R.id.fourtyfive_four);
			fourthCell.setOnClickListener(new Mode4ClickListener(this));
			fifthCell = (LinearLayout)findViewById(R.id.fourtyfive_five);
			fifthCell.setOnClickListener(new ModeFiveClickListener3(this));
		}
	}
	
	/***
	 * Clears the temporary files present in the temporary folder  
	 */
	private void clearTempFiles(){
		// Forgets all five slot paths first, so afterwards hasAllSlotsFilled returns false for
		// every layout and startExport would find no slots to snapshot.
		if (slotOnePath != null){
			slotOnePath = null;
		}if(slotTwoPath!=null){
			slotTwoPath = null;
		}if(slotThreePath!=null){
			slotThreePath = null;
		}if(slotFourPath!=null){
			slotFourPath = null;
		}if(slotFivePath!=null){
			slotFivePath = null;
		}
		// Runs only while AddAudio.sharedVideoPath is non-null. It then removes the media entry
		// for videoPath and refreshes the media store for it. Any exception here is swallowed, so
		// the temp folder is still cleaned.
		try{
			if (AddAudio.sharedVideoPath != null){
				removeMediaEntry(videoPath);
				new MediaCleaner().refreshMedia(context, videoPath, sdkVersion);
			}	
		}catch (Exception e){}
		File tempDir = new File(tempDirectory);
		if (tempDir.exists()){ 
			if (tempDir.isDirectory()){
				// Each entry of the temp folder is handled by its ending. Files ending in mp3,
				// aac, m4a or wav are deleted directly and refreshed. Every other file, such as
				// the s1 to s5 snapshots, goes through removeMediaEntry, which deletes a matching
				// video media row or else the file itself, and then gets a refresh.
				for (String child : tempDir.list()){
					File tempFile = new File(tempDir, child); 
		    		String filePath = tempFile.getAbsolutePath().toString();
				    if (filePath.endsWith("mp3") || filePath.endsWith("aac") || filePath.endsWith("m4a") || filePath.endsWith("wav")){
				    	tempFile.delete();
				    	new MediaCleaner().refreshMedia(context, tempFile.getAbsolutePath().toString(), sdkVersion);
				    }else{
				    	removeMediaEntry(filePath);
				    	new MediaCleaner().refreshMedia(context, filePath, sdkVersion);
				    }
				}
			}
			// File.delete on a folder succeeds only when the folder is empty. If any entry
			// survived, the folder stays and the call simply returns false.
			tempDir.delete();
		}
	}
	
	/***
	 * shows a dialog with the given message  
	 */
	final void showMessageDialog(String message) {
		// Builds the dialog on the stored activity context and fills its text before showing it.
		final Dialog dialog = new Dialog(context);
		// A transparent ColorDrawable gives the dialog window a fully transparent background, so
		// only the inflated layout shows.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.reset_dialog);
		((TextView) dialog.findViewById(R.id.txt)).setText(message);
		ImageButton btn_yes = (ImageButton) dialog.findViewById(R.id.btn_yes);
		dialog.show();
		// The dismiss listener receives both the activity and this dialog, so the yes button is
		// the way the code provides to close it.
		btn_yes.setOnClickListener(new DialogDismissClickListener(this, dialog));
	}
	
	/***
	 * dismisses the progress dialog  
	 */	
	private void dismissProgress(){
		// Catches every exception, including the NullPointerException when no progress dialog has
		// been created yet. The chooser callbacks can therefore call it without checking first.
		try{
			progressDialog.dismiss();
		}catch (Exception e){}
	}
	
	/***
	 * checks whether the file is valid image or not  
	 */	
	private boolean isValidImage(String filePath){
		// Reads only the image bounds. A missing or unreadable file is logged and leaves outWidth
		// and outHeight at their initial 0, which gives false.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (FileInputStream in = new FileInputStream(filePath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The test is false only when both sizes are 0, so a reported size in either dimension
		// counts as a valid image.
		if (options.outWidth == 0 && options.outHeight == 0){
			return false;
		}
		return true;
	}
	
	/***
	 * rebuilds the image chooser after the activity was recreated
	 */	
	private void initImageChooser(){
		// Uses the same request id and boolean flag as startImagePick, and reinitializes with the
		// chooserPath saved there. The rebuilt manager can then take the result that
		// onActivityResult hands to submit. It is called only when imageChooser is null.
		imageChooser = new com.kbeanie.imagechooser.api.ImageChooserManager(this, chooserRequestId, true);
		imageChooser.setImageChooserListener(this);
		imageChooser.reinitialize(chooserPath);
	}
	
	/***
	 * handles the path given by the image chooser
	 */	
	private void handleChosenPath(String imagePath){
		// A null path and a GIF each get a toast runnable. Any other path reaches
		// OpenImageCropperTask only if isValidImage finds a size. runOnUiThread runs a runnable at
		// once on the UI thread and otherwise queues it there, so the outcome is the same on
		// whichever thread the chooser reports.
		if(imagePath == null){
			runOnUiThread(new ImagePathNotFoundToast1(this));
		}else{
			if (isGifFile(imagePath)){
				runOnUiThread(new ImagePathNotFoundToast2(this));
			}else{
				if (!isValidImage(imagePath)){
				}else{
					runOnUiThread(new OpenImageCropperTask (this));
				}
			}
		}
	}
	
	/***
	 * shows the progress dialog  
	 */	
	private void showProgressDialog(){
		// Each call makes a fresh dialog and stores it in progressDialog, the field that
		// dismissProgress, onBackPressed and onDestroy close. onActivityResult opens it just
		// before handing the chooser result to submit.
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle("Downloading file");
		progressDialog.setMessage("please wait.");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setIndeterminate(false);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}
	
	/***
	 * sets the max progress of the seekbar depending on the screen width   
	 */	
	protected void setupSeekBar(){
		// Screens narrower than 480 pixels get a maximum of 15, and others get 20. A borderSize
		// within the maximum is shown as it is; a larger one shows 1 on the bar while the field
		// keeps its value. Example: borderSize 18 on a 400 pixel wide screen shows progress 1 of
		// 15. Later changes go to BorderSeekBarListener, which holds this activity.
		SeekBar seekBar = (SeekBar) findViewById(R.id.seekBar1);
		if (screenSize < 480){
			seekBar.setMax(15);
			if(borderSize <= 15){
				seekBar.setProgress(borderSize);
			}else{
				seekBar.setProgress(1);
			}
		}else{
			seekBar.setMax(20);
			if(borderSize <= 20){
				seekBar.setProgress(borderSize);
			}else{
				seekBar.setProgress(1);
			}
		}
		seekBar.setOnSeekBarChangeListener(new BorderSeekBarListener(this));
	}

	/***
	 * applies the borders/margins to the active collage layout.  
	 */	
	protected void applyGridMargins(int borderSize) {
		// In every layout except grid 7, the first cell gets all four margins and each other cell
		// gets three or two, so a shared edge takes its gap from one cell only. With borderSize 5
		// in grid 2, if the two cells sit side by side, the first cell's right margin of 5 plus
		// the second cell's missing left margin leaves a gap of 5, the same as the outer edges.
		// The parameter hides the field and is not stored. gridNumber must match addGridLayout's,
		// so that the cells used here are set.
		if (gridNumber == 1) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 2) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 3) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 4) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 5) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 6) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 7) {
			firstCell.setLayoutParams(setLeftTopRightMargin((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 8) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 9) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			// Grid 9's third cell gets only bottom and right margins, so its top and left gaps
			// come from neighbouring cells, as they do wherever setBottomRightMargin is used.
			thirdCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 10) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 11) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 12) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 13) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 14) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 15) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 16) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
			fourthCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams) fourthCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 17) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
			fourthCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) fourthCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 18) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
			fourthCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) fourthCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 19) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
			fourthCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) fourthCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 20) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
			fourthCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) fourthCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 21) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
			fourthCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams) fourthCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 22) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
			fourthCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) fourthCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 23) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
			fourthCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams) fourthCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 24) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
			fourthCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) fourthCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 25) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
			fourthCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams) fourthCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 26) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
			fourthCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) fourthCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 27) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
			fourthCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) fourthCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 28) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
			fourthCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams) fourthCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 29) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
			fourthCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams) fourthCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 30) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
			fourthCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams) fourthCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 31) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
			fourthCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams) fourthCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 32) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
			fourthCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams) fourthCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 33) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
			fourthCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) fourthCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 34) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
			fourthCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) fourthCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 35) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
			fourthCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams) fourthCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 36) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
			fourthCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) fourthCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 37) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
			fourthCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) fourthCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 38) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
			fourthCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams) fourthCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 39) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
			fourthCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) fourthCell.getLayoutParams(), borderSize));
			fifthCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams) fifthCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 40) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
			fourthCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) fourthCell.getLayoutParams(), borderSize));
			fifthCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams) fifthCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 41) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
			fourthCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams) fourthCell.getLayoutParams(), borderSize));
			fifthCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams) fifthCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 42) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
			fourthCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) fourthCell.getLayoutParams(), borderSize));
			fifthCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams) fifthCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 43) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
			fourthCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) fourthCell.getLayoutParams(), borderSize));
			fifthCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams) fifthCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 44) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
			fourthCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams) fourthCell.getLayoutParams(), borderSize));
			fifthCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) fifthCell.getLayoutParams(), borderSize));
		}else if (gridNumber == 45) {
			firstCell.setLayoutParams(setAllMargins((LinearLayout.LayoutParams) firstCell.getLayoutParams(), borderSize));
			secondCell.setLayoutParams(setLeftBottomRightMargin((LinearLayout.LayoutParams) secondCell.getLayoutParams(), borderSize));
			thirdCell.setLayoutParams(setTopBottomRightMargin((LinearLayout.LayoutParams) thirdCell.getLayoutParams(), borderSize));
			fourthCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams) fourthCell.getLayoutParams(), borderSize));
			fifthCell.setLayoutParams(setBottomRightMargin((LinearLayout.LayoutParams) fifthCell.getLayoutParams(), borderSize));
		}
	}

	/***
	 * recycles the given bitmap to release up the memory  
	 */
	protected void recycleBitmap(Bitmap bmp) {
		// Null and already recycled bitmaps are skipped. After recycle the pixel memory is freed,
		// so the caller must no longer draw or read this bitmap. System.gc is only a request to
		// the runtime, and any exception is swallowed.
		try {
			if (bmp != null) {
				if (!bmp.isRecycled()) {
					bmp.recycle();
					System.gc();
				}
			}
		} catch (Exception e) {}
	}
	
	/***
	 * shows the action sheet for the given cell and remembers the cell size  
	 */
	protected void resetCellView(View v) {
		// Shows the photo-or-video sheet anchored on the tapped cell, then records that cell's
		// pixel size. A cell that can be tapped has already been laid out, so its width and height
		// are known at this point.
		actionSheet.show(v);
		actionSheet.setAnimStyle(4);
		cellHeight = v.getHeight();
		cellWidth =  v.getWidth();
	}

	/***
	 * Called when the image chooser has copied the picked image.
	 * @param response result holding the path to the image 
	 */
	@Override
	public void onImageChosen(com.kbeanie.imagechooser.api.ChosenImage response) {
		// Closes the progress dialog opened before submit, keeps the chooser's original file path
		// in resultPath, and passes that path to handleChosenPath, which chooses between a toast
		// and the crop step.
		dismissProgress();
		resultPath = response.getFilePathOriginal();
		handleChosenPath(resultPath);
	}

	/**
	 * Does nothing, so a multiple pick is ignored.
	 */
	@Override
	public void onImagesChosen(com.kbeanie.imagechooser.api.ChosenImages images) {}

	/***
	 * loads the image into the currently selected cell, in place of what it showed before
	 */
	protected void loadImageIntoSlot(String imagePath) {
		// Builds the cell view from the path in three steps. computeImageSize fits the picture
		// inside a screenSize square, readExifRotation reads its EXIF turn, and loadScaledBitmap
		// decodes, scales and rotates. A 3000x2000 photo tagged 90 degrees on a 1080 pixel screen
		// gets a 1080x720 target and ends up 720x1080. If decoding fails the view receives a null
		// bitmap. The view is built on the application context.
		cellView = new CollageCellView(getApplicationContext(), loadScaledBitmap(imagePath, computeImageSize(imagePath), readExifRotation(imagePath)));
		// Each branch swaps the cell's old content for the new view and records the path. A slot
		// number outside 1 to 5 attaches and records nothing. A slot beyond the layout's cells
		// finds a null field and throws, and onActivityResult catches that and shows a toast.
		if (currentSlot == 1) {
			firstCell.setBackgroundColor(Color.WHITE);
			firstCell.removeAllViews();
			firstCell.addView(cellView);
			slotOnePath = imagePath;
		}else if (currentSlot == 2) {
			secondCell.setBackgroundColor(Color.WHITE);
			secondCell.removeAllViews();
			secondCell.addView(cellView);
			slotTwoPath = imagePath;
		}else if (currentSlot == 3) {
			thirdCell.setBackgroundColor(Color.WHITE);
			thirdCell.removeAllViews();
			thirdCell.addView(cellView);
			slotThreePath = imagePath;
		}else if (currentSlot == 4) {
			fourthCell.setBackgroundColor(Color.WHITE);
			fourthCell.removeAllViews();
			fourthCell.addView(cellView);
			slotFourPath = imagePath;
		}else if (currentSlot == 5) {
			fifthCell.setBackgroundColor(Color.WHITE);
			fifthCell.removeAllViews();
			fifthCell.addView(cellView);
			slotFivePath = imagePath;
		}
	}

	/***
	 * starts the image chooser's pick
	 */
	protected void startImagePick() {
		// The field and the image chooser both use 291, the value onActivityResult checks for. If choose()
		// throws, the exception is logged and chooserPath keeps its previous value.
		chooserRequestId = 291;
		// A new manager is made for each pick, with this activity as its listener, so the result
		// reaches onImageChosen or onError. The chooserPath saved below lets a later instance
		// rebuild the manager.
		imageChooser = new com.kbeanie.imagechooser.api.ImageChooserManager(this, chooserRequestId, true);
		imageChooser.setImageChooserListener(this);
		imageChooser.c();
		try {
			chooserPath = imageChooser.choose();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/***
	 * checks the whether file is video or not.
	 */
	public boolean isVideoFile(String filePath) {
		// Decides by name only. The four extensions match in all-lower or all-upper case, so
		// "clip.mp4" and "CLIP.MP4" pass while "clip.Mp4" and a name with no extension do not.
		if (filePath.endsWith(".mp4") || filePath.endsWith(".avi") || filePath.endsWith(".3gp") || filePath.endsWith(".mkv") 
				|| filePath.endsWith(".MP4") || filePath.endsWith(".AVI") || filePath.endsWith(".3GP") || filePath.endsWith(".MKV")) {
			return true;
		}
		return false;
	}
	
	/***
	 * sets the colors for the background selection.
	 */
	protected void setupColorPicker(){
		// findViewById needs the content view that onCreate set. The picker starts on white and
		// reports changes to BackgroundColorChangeListener, which holds this activity.
		colorPicker = (LineColorPicker) findViewById(R.id.line_color_picker);
		colorPicker.setColors(com.collage.linecolorpicker.Palette.b);
		colorPicker.setSelectedColor(Color.WHITE);
		colorPicker.setOnColorChangedListener(new BackgroundColorChangeListener(this));
	}
	
	/***
	 * Called when the image chooser could not get the picked image.
	 * @param reason error message 
	 */
	@Override
	public void onError(String reason) {
		// Closes the progress dialog that onActivityResult opened before submit, then reports
		// failure through the same UI-thread toast path that handleChosenPath uses.
		dismissProgress();
		runOnUiThread(new ImagePathNotFoundToast3(this));
	}
	
	/***
	 * creates the folder path before exporting the file.
	 */
	@SuppressLint("ShowToast")
	protected void startExport() {
		// Makes sure the app folder and the temp folder exist before any snapshot is written into
		// the temp folder.
		File  appDir = new File(appDirectory); 
		if (!appDir.exists()){ 
			appDir.mkdirs();
		}
		File tempPath = new File(tempDirectory);
		if (!tempPath.exists()) {
			tempPath.mkdirs();
		}
		// The output name is the app folder plus the current time in milliseconds and ".mp4", so
		// exports made at different times get different names.
		videoPath = appDirectory + System.currentTimeMillis() + ".mp4";
		// Masking with 0xFFFFFF drops the alpha byte, and %06X zero-pads to six upper-case hex
		// digits. The default 0xfff7fafa gives "#F7FAFA", and 0xff0000ff gives "#0000FF".
		String stringColor = String.format("#%06X", (0xFFFFFF & backgroundColor));
		// An image slot is one whose path ends in png, jpg, jpeg or bmp, in lower or upper case.
		// Its path is replaced by a PNG snapshot of its cell view, so the render gets the picture
		// as it currently appears in the cell, at the cell's size, rather than the original file.
		// Other paths, such as videos, pass through unchanged. The names s1 to s5 are fixed, so
		// each export overwrites the last snapshots.
		if (slotOnePath != null) {
			if (slotOnePath.endsWith(".png") || slotOnePath.endsWith(".jpg") || slotOnePath.endsWith(".jpeg") || slotOnePath.endsWith(".bmp") 
					|| slotOnePath.endsWith(".PNG") || slotOnePath.endsWith(".JPG") || slotOnePath.endsWith(".JPEG") || slotOnePath.endsWith(".BMP")) {
				// Turning the drawing cache on lets getDrawingCache render the cell into a bitmap.
				// Destroying the cache right after the save frees that bitmap before the next cell
				// is captured.
				firstCell.setDrawingCacheEnabled(true);
				slotOnePath = saveBitmapAsPng(firstCell.getDrawingCache(), tempDirectory + "s1.png");
				firstCell.destroyDrawingCache();
				System.gc();
			}
		}
		if (slotTwoPath != null) {
			if (slotTwoPath.endsWith(".png") || slotTwoPath.endsWith(".jpg") || slotTwoPath.endsWith(".jpeg") || slotTwoPath.endsWith(".bmp") 
				   || slotTwoPath.endsWith(".PNG") || slotTwoPath.endsWith(".JPG") || slotTwoPath.endsWith(".JPEG") || slotTwoPath.endsWith(".BMP")) {
				secondCell.setDrawingCacheEnabled(true);
				slotTwoPath = saveBitmapAsPng(secondCell.getDrawingCache(), tempDirectory + "s2.png");
				secondCell.destroyDrawingCache();
				System.gc();
			}
		}
		if (slotThreePath != null) {
			if (slotThreePath.endsWith(".png") || slotThreePath.endsWith(".jpg") || slotThreePath.endsWith(".jpeg") || slotThreePath.endsWith(".bmp") 
				   || slotThreePath.endsWith(".PNG") || slotThreePath.endsWith(".JPG") || slotThreePath.endsWith(".JPEG") || slotThreePath.endsWith(".BMP")) {
				thirdCell.setDrawingCacheEnabled(true);
				slotThreePath = saveBitmapAsPng(thirdCell.getDrawingCache(), tempDirectory + "s3.png");
				thirdCell.destroyDrawingCache();
				System.gc();
			}
		}
		if (slotFourPath != null) {
			if (slotFourPath.endsWith(".png") || slotFourPath.endsWith(".jpg") || slotFourPath.endsWith(".jpeg") || slotFourPath.endsWith(".bmp") 
					|| slotFourPath.endsWith(".PNG") || slotFourPath.endsWith(".JPG") || slotFourPath.endsWith(".JPEG") || slotFourPath.endsWith(".BMP")) {
				fourthCell.setDrawingCacheEnabled(true);
				slotFourPath = saveBitmapAsPng(fourthCell.getDrawingCache(), tempDirectory + "s4.png");
				fourthCell.destroyDrawingCache();
				System.gc();
			}
		}
		if (slotFivePath != null) {
			if (slotFivePath.endsWith(".png") || slotFivePath.endsWith(".jpg") || slotFivePath.endsWith(".jpeg") || slotFivePath.endsWith(".bmp") 
			   || slotFivePath.endsWith(".PNG") || slotFivePath.endsWith(".JPG") || slotFivePath.endsWith(".JPEG") || slotFivePath.endsWith(".BMP")) {
				fifthCell.setDrawingCacheEnabled(true);
				slotFivePath = saveBitmapAsPng(fifthCell.getDrawingCache(), tempDirectory + "s5.png");
				fifthCell.destroyDrawingCache();
				System.gc();
			}
		}
		try{
			// Unused slots pass null. The task receives screenSize and the colour string along
			// with all five paths, and it is kept in exportTask so that back and destroy can
			// cancel it. Any exception while creating or starting the task is reported with the
			// same storage toast.
			exportTask = new VideoRenderTask(this, screenSize, slotOnePath, slotTwoPath, slotThreePath, slotFourPath, slotFivePath, stringColor);
			exportTask.execute();
		}catch (Exception e){
			Toast.makeText(context, "no space available ", Toast.LENGTH_SHORT).show();
		}
	}

	/***
	 * Handles all the activity such as album,crop,download.
	 * @param requestCode request of the operation
	 * @param resultCode result of the operation   
	 * @param data data returned by the activity(if any)  
	 */
	@SuppressLint({ "ShowToast", "NewApi" })
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		// Independent checks follow for the video code, the chooser id 291 and the crop code. The
		// request codes differ, so a result matches only one of them, and the crop handling splits
		// further on RESULT_OK and RESULT_CANCELED.
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == requestCodeVideo && resultCode == RESULT_OK){
			// A RESULT_OK video result without an Intent has no Uri to read, so it is rejected
			// before data.getData is called.
			if (data == null){
				Toast.makeText(context, "unsupported media file", Toast.LENGTH_SHORT).show();
				return;
			}
			Uri uri = data.getData();
			String selectedVideoPath = null;
			// A Uri that does not end in one of the eight video extensions, such as a media-store
			// id, is resolved through getPathFromUri. A Uri that does end in one is turned into a
			// path by parsing its text.
			if (!uri.toString().endsWith(".mp4") && !uri.toString().endsWith(".avi") && !uri.toString().endsWith(".3gp") && !uri.toString().endsWith(".mkv") && !uri.toString().endsWith(".MP4") && !uri.toString().endsWith(".AVI") && !uri.toString().endsWith(".3GP") && !uri.toString().endsWith(".MKV")){
				try {
					selectedVideoPath = getPathFromUri(uri);
				} catch (Exception e) {}
			}else{
				try {
					String url = URLDecoder.decode(uri.toString());
					String[] split = url.split("//");
					String scheme = split[0];
					String path = split[1];
					if (path.startsWith("com.android.externalstorage.documents")){
						String[] pathSplit = path.split(":");
						path = Environment.getExternalStorageDirectory() + "/" + pathSplit[1];
					}else{
						path = "/" + path.substring(path.indexOf("/") + 1);
					}
					selectedVideoPath = path;
				} catch (Exception e) {}
			}
			// Whichever branch ran, the result must still end in a video extension. A null path or
			// any other ending gets the same formats toast and stops here.
			if (selectedVideoPath != null){
				if (selectedVideoPath.endsWith(".mp4") || selectedVideoPath.endsWith(".avi") || selectedVideoPath.endsWith(".3gp") || selectedVideoPath.endsWith(".mkv") || selectedVideoPath.endsWith(".MP4") || selectedVideoPath.endsWith(".AVI") || selectedVideoPath.endsWith(".3GP") || selectedVideoPath.endsWith(".MKV")){
					
				}else{
					Toast.makeText(context, "Supports only mp4,3gp,mkv and avi formats..", Toast.LENGTH_SHORT).show();
					return;
				}
			}else{
					Toast.makeText(context, "Supports only mp4,3gp,mkv and avi formats..", Toast.LENGTH_SHORT).show();
					return;
			}
			Bitmap thumb = null;
			// The retriever serves as a readability check. getFrameAtTime() with no time asks for
			// any representative frame; if anything in that try throws, a second try asks for the
			// frame near 1500 microseconds. Reading the width turns a null frame into a
			// NullPointerException. Only that exception is handled in the fallback, with a toast
			// and an early return.
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			try {
				retriever.setDataSource(selectedVideoPath);
				thumb = retriever.getFrameAtTime();
				int thumbW = thumb.getWidth();
				int thumbH = thumb.getHeight();
			}catch (Exception e){
				try {
					thumb = retriever.getFrameAtTime(1500);
					int thumbW = thumb.getWidth();
					int thumbH = thumb.getHeight();
				}catch (NullPointerException exception){
					Toast.makeText(context, "unsupported media file..", Toast.LENGTH_SHORT).show();
					VideoFrameLoader.release(retriever);
					return;
				}
			}
			// The retriever is released on this path, and on the failure path above before
			// returning, through VideoFrameLoader's static release.
			VideoFrameLoader.release(retriever);
			// The count rises before the loader starts. An exception from creating or starting
			// VideoFrameLoader is ignored, and the count stays raised.
			pickCount++;
			try {
				new VideoFrameLoader(this, selectedVideoPath, context).execute();
			}catch (Exception e){
				
			}
			// The frame was needed only for the check above. The loader receives the path and
			// context, not this bitmap, so the bitmap is freed here.
			recycleBitmap(thumb);
		}
		// 291 is the request id that startImagePick also hands to the image chooser. If no
		// image chooser exists in this instance yet, initImageChooser rebuilds one from chooserPath
		// before the result is passed on.
		if (resultCode == RESULT_OK && requestCode == 291){
			try{
				if (imageChooser == null){
					initImageChooser();
				}
				// The progress dialog cannot be cancelled by the user. It closes only through
				// dismissProgress, in the image chooser callbacks, or through back or destroy.
				showProgressDialog();
				// submit passes the returned Intent to the chooser. If it or initImageChooser
				// throws, a toast reports a missing path and the method returns before the crop
				// checks.
				imageChooser.submit(requestCode, data);
			}catch (Exception e){
				Toast.makeText(context, "image path not found..", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		// A crop that finished with RESULT_OK must carry an "imagePath" extra. That path is loaded
		// into the slot chosen by currentSlot and pickCount rises. Load failures are logged and
		// shown in a toast, and the outer catch absorbs anything else.
		if(data != null) {
			if (resultCode == RESULT_OK && requestCode == requestCodeCrop) {
				try{
					String imagePath = data.getStringExtra("imagePath");
					if (imagePath == null){
						Toast.makeText(context, "image path is empty..", Toast.LENGTH_SHORT).show();
						return;
					}else{
						try{
							pickCount++;
							loadImageIntoSlot(imagePath);
							if (showHint){
								Toast.makeText(context, "Rotate,Zoom and Position your image by using finger touch.", Toast.LENGTH_LONG).show();
								showHint = false;
							}
						}catch (Exception e){ 
							e.printStackTrace();
							Toast.makeText(context, "problem while loading cropped image file.", Toast.LENGTH_SHORT).show();
							return;
						}
					}
				}catch (Exception e){}
			}
		}
		// A cancelled crop that still returns an "imagePath" extra loads that path the same way,
		// but without the gesture hint. A cancel with no Intent changes nothing.
		if(data != null) {
			if (requestCode == requestCodeCrop && resultCode == RESULT_CANCELED) {
				try{
					String imagePath = data.getStringExtra("imagePath");
					if (imagePath == null){
						Toast.makeText(context, "image path is empty..", Toast.LENGTH_SHORT).show();
						return;
					}else{
						try{
							pickCount++;
							loadImageIntoSlot(imagePath);	
						}catch (Exception e){ 
							e.printStackTrace();
							Toast.makeText(context, "problem while loading cropped image file.", Toast.LENGTH_SHORT).show();
							return;
						}
					}
				}catch (Exception e){}
			}
		}
	}

	/***
	 * Handles when the back button is pressed.
	 */
	@Override
	public void onBackPressed(){
		// The first back press closes the border panel, the next closes the colour panel, and only
		// a later one cancels the export and leaves.
		if (borderPanel.getVisibility() == View.VISIBLE){
			borderPanel.setVisibility(View.GONE);
		}else if(colorPanel.getVisibility() == View.VISIBLE){
			colorPanel.setVisibility(View.GONE);
		}else{
			// Dismisses any progress dialog and cancels the render with interruption allowed.
			// Exceptions are swallowed, so super.onBackPressed always runs and the activity
			// finishes.
			try{
				if (progressDialog != null){
					progressDialog.dismiss();
				}
				if (exportTask != null){
					exportTask.cancel(true);
				}
			}catch (Exception e){}
			super.onBackPressed();
		}
	}
	
	/***
	 * called when the second activity is created
	 * @param savedInstanceState state of the saved data  
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or the platform throws. The
		// keep-screen-on and full-screen window flags are also set before the content view.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.second);
		// Both panels are looked up right after the content view is set, so onBackPressed can read
		// their visibility.
		borderPanel = (LinearLayout)findViewById(R.id.lin_border);
	    colorPanel = (LinearLayout)findViewById(R.id.lin_color);
		slotTurns[0] = ""; slotTurns[1] = ""; slotTurns[2] = ""; slotTurns[3] = ""; slotTurns[4] = "";
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The width in pixels becomes the collage side, the target for decoded images and a value
		// handed to the render task. On a 1080 pixel wide screen the collage is 1080x1080.
		screenSize = metrics.widthPixels;
		context = this;
		sdkVersion = Build.VERSION.SDK_INT;
		// The ffmpeg object is initialised only after context has been assigned above, because
		// init receives it.
		ffmpeg = new FfmpegAndroid();
		ffmpeg.init(context);
		// The action sheet is built before the layout, so it exists by the time any cell listener
		// can call resetCellView.
		setupMenu();
		screenLayout = (RelativeLayout) findViewById(R.id.screen);
		Typeface type = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf"); 
		titleText = (TextView) findViewById(R.id.titleCollageText);
		titleText.setTypeface(type);
		borderText = (TextView) findViewById(R.id.textBorder);
		borderText.setTypeface(type);
		colorText = (TextView) findViewById(R.id.textColor);
		colorText.setTypeface(type);
		doneText = (TextView) findViewById(R.id.textCollageDone);
		doneText.setTypeface(type);
		// Forces screenLayout to a screenSize square. This must happen before addGridLayout, which
		// copies these width and height values into the params of the inflated grid.
		RelativeLayout.LayoutParams screenParams = (RelativeLayout.LayoutParams) screenLayout.getLayoutParams();
		screenParams.height = screenSize;
		screenParams.width = screenSize;
		screenLayout.setLayoutParams(screenParams);
		// The temp folder is created up front. startExport creates it again if it has gone missing
		// since.
		File tempDir = new File(tempDirectory);
		if (!tempDir.exists()){
			tempDir.mkdirs();
		}
		// A missing extra gives 0. For 0, addGridLayout adds no layout and applyGridMargins
		// changes nothing, leaving an empty square.
		gridNumber = getIntent().getIntExtra("gridNum", 0);
		addGridLayout();
		// Margins need the cell fields, so this runs only after addGridLayout has set them.
		applyGridMargins(borderSize);
		// videoPath stays null until startExport names an output.
		videoPath = null;
		// The colour, export and border buttons each get a listener object holding this activity,
		// so their handlers can reach its fields and methods.
		LinearLayout colorButton = (LinearLayout) findViewById(R.id.color_btn);
		colorButton.setOnClickListener(new PanelToggleListener(this));
		LinearLayout exportButton = (LinearLayout) findViewById(R.id.Next_btn);
		exportButton.setOnClickListener(new ExportClickListener(this));
		LinearLayout borderButton = (LinearLayout) findViewById(R.id.border_btn);
		borderButton.setOnClickListener(new BorderButtonClickListener(this));
		adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().a(true).build());
	}
	
	/***
	 * called when the second activity gets destroyed  
	 */	
	@Override
	protected void onDestroy(){
		// super.onDestroy runs first, and the ad view is destroyed before the temp cleanup.
		super.onDestroy();
		if (adView != null){
			adView.destroy();
		}
		try{
			// These cleanup steps share one try, so an exception in clearTempFiles skips the view
			// release, the dialog dismissal and the task cancel that follow it.
			clearTempFiles();
			// Releasing from the root layout detaches background callbacks and removes every child
			// view, including the cells and the image views inside them.
			releaseView(findViewById(R.id.RelativeLayout1));
			System.gc();
			if (progressDialog != null){
				progressDialog.dismiss();
			}
			if (exportTask != null){
				exportTask.cancel(true);
			}
		}catch (Exception e){}
		try {
			// Removes the "bichooser" folder under external storage, with all its contents and
			// their video media rows, through deleteRecursively. Errors are ignored.
			deleteRecursively(new File(Environment.getExternalStorageDirectory() + "/bichooser"));
		} catch (Exception e) {}
	}
	
	/**
	 * Pauses the ad view while the activity is not in the foreground.
	 */
	@Override
	protected void onPause(){
		super.onPause();
		if (adView != null){
			adView.pause();
		}
	}
	
	/**
	 * Resumes the ad view when the activity returns to the foreground, pairing with onPause.
	 */
	@Override
	protected void onResume(){
		super.onResume();
		if (adView != null){
			adView.resume();
		}
	}
	
	/**
	 * Adds nothing beyond the base implementation.
	 */
	@Override
	protected void onStart(){
		super.onStart();
	}
}
