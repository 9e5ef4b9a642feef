/*
 * Crops an image passed by path with an aspect ratio taken from the intent, 1:1 by default.
 * onCreate reads the EXIF rotation, fits a target box to the screen width and decodes a
 * downsampled, rotated bitmap. That bitmap is shown in a CropImageView with a fixed aspect ratio.
 * Rotate, done and cancel are handled by listener classes built with this activity. Back saves the
 * uncropped bitmap as a JPEG and returns its path with RESULT_CANCELED, and onDestroy recycles
 * both bitmaps.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageCropper extends Activity {


	CropImageView cropView;
	
	/**
	 * targetWidth and targetHeight are set by computeTargetSize and read by decodeScaledBitmap.
	 */
	int aspectX,aspectY,targetWidth,targetHeight;
	int screenWidth,targetSize;
	int defaultAngle = 90;
	/**
	 * EXIF rotation in degrees: 0, 90, 180 or 270.
	 */
	float rotation;

	Bitmap sourceBitmap = null ;
	/**
	 * Recycled in onDestroy alongside sourceBitmap.
	 */
	Bitmap croppedBitmap = null;
	
	private TextView rotateText;
	private TextView cancelText;
	private TextView doneText;
	private TextView cropTitleText;
	
	@SuppressLint("ShowToast")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_crop);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
		cropView = (CropImageView) findViewById(R.id.CropImageView);
		
		LinearLayout cropDone = (LinearLayout)findViewById(R.id.cropDone);
		LinearLayout cropCancel = (LinearLayout)findViewById(R.id.cropCancel);
		LinearLayout cropRotate = (LinearLayout)findViewById(R.id.cropRotate);
		
		Typeface typeFace = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Light.ttf");
		
		cropTitleText = (TextView) findViewById(R.id.cropimg);
		cropTitleText.setTypeface(typeFace);
		
		rotateText = (TextView) findViewById(R.id.textCropRotate);
		rotateText.setTypeface(typeFace);
		
		cancelText = (TextView) findViewById(R.id.textCropCancel);
		cancelText.setTypeface(typeFace);
		
		doneText = (TextView) findViewById(R.id.textCropDone);
		doneText.setTypeface(typeFace);
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		screenWidth = displaymetrics.widthPixels;

		// The longer side of the decoded image will equal the screen width.
		targetSize = screenWidth;
		
	    try{	
	    	
	    	String imagePath = getIntent().getStringExtra("imagePath");
	    	aspectX = getIntent().getIntExtra("aspectX",1);
	    	aspectY = getIntent().getIntExtra("aspectY",1);
	    	
	    	// Rotation and target size must be computed first, because decodeScaledBitmap reads
	    	// both fields. With no path, the view is set up with no bitmap.
	    	if(imagePath!=null){
	    		rotation = readExifRotation(imagePath);
	    		computeTargetSize(imagePath);
	    		sourceBitmap = decodeScaledBitmap(imagePath);
	    		
	    		if(sourceBitmap==null){
	    	    	  Toast.makeText(getApplicationContext(),"Image format not supported",Toast.LENGTH_SHORT).show();	    	    				   
	    			  finish();
	    			  return;
	    	    }
	    		
			}			
	             
	         cropView.setVisibility(View.VISIBLE);
	         cropView.setImageBitmap(sourceBitmap);
			 cropView.setGuidelines(2);
			 cropView.setFixedAspectRatio(true);
			 cropView.setAspectRatio(aspectX,aspectY);
			    
			 cropRotate.setOnClickListener(new CropperApplyListener(this));
			 cropDone.setOnClickListener(new CropConfirmListener(this));  
			 cropCancel.setOnClickListener(new CropCancelListener(this));
			
		 }catch(OutOfMemoryError e){
			 Toast.makeText(getApplicationContext(),"Insufficient memory, please free some memory space",Toast.LENGTH_SHORT).show();
			 finish();
			 return;
		 }catch(Exception e){
    	      Toast.makeText(getApplicationContext(),"Image format not supported",Toast.LENGTH_SHORT).show();	    	    				   
			  finish();
			  return;
	    }	
	}

	/**
	 * Reads only the image bounds, then fits them into a targetSize square while keeping the
	 * ratio. For 4000 x 3000 and targetSize 1080, the ratio is 1.33, so the target is 1080 x 810.
	 * A 3000 x 4000 portrait gives 810 x 1080, and a square takes the else branch and gives 1080 x
	 * 1080.
	 */
	private void computeTargetSize(String path){
    	BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        final float aspectRatio = (float) options.outWidth / options.outHeight;
        float scaledWidth = targetSize;
        float scaledHeight = targetSize;
        if (aspectRatio > 1f) {
        	scaledHeight = scaledWidth / aspectRatio;
        } else {
        	scaledWidth = scaledHeight * aspectRatio;
        }
        targetWidth = (int) scaledWidth;
        targetHeight = (int) scaledHeight;
    }
    
	/**
	 * Only the three rotate orientations map to an angle; flips and every other tag leave 0. An
	 * IOException is logged and also yields 0.
	 */
	private float readExifRotation(String imagePath){
		float rotation=0;
		try {
			int exifCode = new ExifInterface(imagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
			
			if (exifCode == ExifInterface.ORIENTATION_ROTATE_90) {
        		rotation = 90;
            }
            if (exifCode == ExifInterface.ORIENTATION_ROTATE_180) {
        		rotation = 180;
            } 
            if (exifCode == ExifInterface.ORIENTATION_ROTATE_270) {
        		rotation = 270;
            }
        } catch (IOException e) {e.printStackTrace();}
		return rotation;
	}
	
	/**
	 * Writes to the same cropImage.jpg under DCIM/Public each time, overwriting the last one, at
	 * JPEG quality 100. Failures are only logged, and the path is returned either way.
	 */
	String saveBitmapToFile(Bitmap bmp){	  
   
        final File dirs = new File(Environment.getExternalStorageDirectory() + "/DCIM"+File.separator+"Public");
		   if(!dirs.exists()){
			 dirs.mkdirs();
		  }
		String path = dirs+File.separator+"cropImage.jpg";		
		// Save the new bitmap
	    try (OutputStream os = new FileOutputStream(path)) {
	             bmp.compress(Bitmap.CompressFormat.JPEG, 100, os);
	             os.flush();
	         }catch (Exception e){
	               e.printStackTrace();
           }
          return path;
    }
    
    /**
     * Decodes with a power-of-two inSampleSize, then uses a matrix to scale to the exact target
     * and apply the EXIF rotation. Returns null only on an IOException, such as a missing file.
     * Other errors reach onCreate's catch blocks.
     */
    private Bitmap decodeScaledBitmap(String path){
    	Bitmap newBitmap = null;
        try {
      		BitmapFactory.Options options = new BitmapFactory.Options();
      		options.inJustDecodeBounds = true;
			FileInputStream in = new FileInputStream(path);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
			int scale = 1;
			int srcWidth = options.outWidth;
			int srcHeight = options.outHeight;

			// Halves until one more halving would go below the target width. For 4000 wide and a
			// target of 1080, one step gives 2000 and scale 2; 1000 is not above 1080, so decoding
			// uses inSampleSize 2.
			while (srcWidth / 2 > targetWidth) {
			    srcWidth /= 2;
			    srcHeight /= 2;
			    scale *= 2;
            }
			options.inJustDecodeBounds = false;
			options.inDither = false;
			options.inSampleSize = scale;
			options.inScaled = false;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;

			in = new FileInputStream(path);
			Bitmap decodedBitmap = BitmapFactory.decodeStream(in, null, options);
			in.close();
		    final Matrix m = new Matrix();
		    // Scale factors are computed from the halved sizes, so the 2000-wide decode above is
		    // scaled by 1080/2000 = 0.54. The rotation is applied after scaling, and createBitmap
		    // filters the result.
		    m.postScale((float) targetWidth / srcWidth, (float) targetHeight / srcHeight);
		    m.postRotate(rotation);
			newBitmap = Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.getWidth(), decodedBitmap.getHeight(), m, true);
        } catch (IOException e) {}
        return newBitmap;
    }
	
	/**
	 * Returns the uncropped source as a saved file with RESULT_CANCELED, so the caller still gets
	 * an image path on back.
	 */
	@Override
	public void onBackPressed() {
	    String imagePath = saveBitmapToFile(sourceBitmap);
	    Intent returnIntent = new Intent();
		returnIntent.putExtra("imagePath",imagePath);
		setResult(RESULT_CANCELED, returnIntent);
		finish();
	    super.onBackPressed();
	}
	
	/**
	 * Skips null or already recycled bitmaps; the gc call is only a hint.
	 */
	protected void recycleBitmap(Bitmap bitmap){
		if(bitmap != null && !bitmap.isRecycled()){
	    	bitmap.recycle();
	    	System.gc();
		 }   
    }
   
    @Override
    protected void onDestroy(){
    	super.onDestroy();
    	try{
      	      recycleBitmap(sourceBitmap);
    	      recycleBitmap(croppedBitmap);
	    }catch(Exception de){
	    
	    }
    }
}
