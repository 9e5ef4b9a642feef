/*
 * Lets the user attach a music track to a video passed in through the "filepath" intent extra. The
 * video plays in a square VideoView, and the video's thumbnail is put back as its background when
 * playback is not running. Picking audio returns to onActivityResult, which turns the returned URI
 * into a file path through several fallbacks. It rejects anything not ending in an MP3, M4A, AAC
 * or WAV extension, probes the file with a MediaPlayer and opens TrimAudio, whose result supplies
 * the final audioPath. startPreview then runs AddAudioTask on that audio and the video, and
 * onDestroy and onBackPressed cancel the task and dismiss progressDialog.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.example.androidffmpeg.FfmpegAndroid;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;

public class AddAudio extends Activity implements MediaPlayer.OnCompletionListener {
    
	/**
	 * Request code matched in onActivityResult for the audio pick result; trimAudioRequest (5) is
	 * the code openTrimmer starts TrimAudio with.
	 */
	static int pickAudioRequest = 2;
	private static int trimAudioRequest = 5;
	Button playButton ;
	
	/**
	 * outputDir is the external storage root plus "/VideoCollage/"; onCreate creates it with any
	 * missing parents.
	 */
	String videoPath = null,audioPath = null,outputDir = Environment.getExternalStorageDirectory() + "/VideoCollage/";
	
	/**
	 * Set to true only when the intent supplied a video path.
	 */
	Boolean  hasVideo = false;
	String selectedPath = null;
	String tempPath = null;
	Context context ;
	private TextView titleTextView;
	private TextView audioTextView;
	private TextView doneTextView;
	FfmpegAndroid ffmpeg = null ;
	private com.google.android.gms.ads.AdView adView;
	private int screenWidth = 0;
	
    /**
     * These statics are shared by every instance. outputVideoPath is reset in onCreate and on each
     * new pick, and startPreview only launches the task while it is still null.
     */
    public static String outputVideoPath = null;
    public static   String sharedVideoPath = null;
    
    boolean tapLocked = false;
    
    int sdkVersion;
 
    /**
     * Mini-kind frame of the source video, reused as the VideoView background by onCreate,
     * showThumbnail and startPreview.
     */
    Drawable thumbnail = null;
    MediaController mediaController ;
 
    @Override
    @SuppressLint({"NewApi", "ShowToast"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE); 
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				             WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.audioscreen);
        
		sdkVersion = android.os.Build.VERSION.SDK_INT;
		
		   // The screen width sizes the parent layout below, which is made square with both sides
		   // equal to it; a 1080-pixel-wide screen gives a 1080 x 1080 video area.
		   DisplayMetrics displaymetrics = new DisplayMetrics();
		   this.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		   screenWidth = displaymetrics.widthPixels;
		
		audioPath = null;
		
		context = this;
	
		ffmpeg = new FfmpegAndroid();
		ffmpeg.init(context);

		videoView = (VideoView)findViewById(R.id.videoplay);
	    videoView.setOnCompletionListener(this);
	    
	    playButton = (Button)findViewById(R.id.play);
	    
		LinearLayout shareButton = (LinearLayout)findViewById(R.id.nextbtn);
		LinearLayout audioButton = (LinearLayout)findViewById(R.id.audiobtn);
		
		Typeface typeFace = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Light.ttf");
		
		titleTextView = (TextView) findViewById(R.id.titleAudioText);
		titleTextView.setTypeface(typeFace);
		
		audioTextView  = (TextView) findViewById(R.id.textAudio);
		audioTextView.setTypeface(typeFace);
		
		doneTextView  = (TextView) findViewById(R.id.textDone);
		doneTextView.setTypeface(typeFace);
		
		RelativeLayout parentLayout = (RelativeLayout)findViewById(R.id.parent);
		RelativeLayout.LayoutParams parentLayoutParams = 
				(RelativeLayout.LayoutParams) parentLayout.getLayoutParams();
		parentLayoutParams.width = screenWidth;
		parentLayoutParams.height = screenWidth;
		parentLayout.setLayoutParams(parentLayoutParams);

		videoPath  		 = getIntent().getStringExtra("filepath");
		
		if(videoPath!=null){
			hasVideo = true;
			// Publishes the path through the static field; startPreview clears it when it does not
			// start the task.
			sharedVideoPath = videoPath;
		}else{
			Toast.makeText(this, "No video selected to share.",Toast.LENGTH_SHORT).show();
			finish();
		}
		
		adView = (com.google.android.gms.ads.AdView) findViewById(R.id.adView);
		adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder()
		.a(true)
		.build());
		
	   File vdo = new File(outputDir);
	   if(!vdo.exists()){
		   vdo.mkdirs();
	   }

	   thumbnail = new BitmapDrawable(getResources(),
				   ThumbnailUtils.createVideoThumbnail((videoPath), MediaStore.Video.Thumbnails.MINI_KIND));
		
	   // View.setBackground exists only from API 16, so older devices use the deprecated
	   // setBackgroundDrawable.
	   if(sdkVersion>=16){
		   videoView.setBackground(thumbnail);
		 }else{
		   videoView.setBackgroundDrawable(thumbnail);
		 }
		
	   outputVideoPath = null;
	 
	   // The controller is anchored to and drives videoView; showThumbnail and onCompletion hide
	   // it again.
	   mediaController = new MediaController(this);
	   mediaController.setAnchorView(videoView);
	   mediaController.setMediaPlayer(videoView);
	    
	   videoView.setOnClickListener(new VideoClickListener(this));
	   
	   shareButton.setOnClickListener(new ShareClickListener(this));
	   
	   videoView.setOnErrorListener(new VideoErrorListener(this));
	   
	   playButton.setOnClickListener(new PlayClickListener(this));
	        
	   audioButton.setOnClickListener(new AudioPickClickListener(this));
    }
    
    /**
     * Only acts when the video is not playing: it restores the thumbnail, shows the play button
     * and hides the controller. Any exception is swallowed, so onPause, onResume and onStop can
     * call it in any view state.
     */
    @SuppressLint("NewApi")
	private void showThumbnail(){

    	try{
    		if(!videoView.isPlaying()){  
      	     if(sdkVersion>=16){ 
		         videoView.setBackground(thumbnail);
		     }else{
		         videoView.setBackgroundDrawable(thumbnail);
            } 
      	        playButton.setVisibility(View.VISIBLE);
      	        mediaController.setVisibility(View.GONE);
            }
	    }catch(Exception ex){
	    	
	    }
    }
    
    /**
     * Walks the tree depth first, clearing each background's callback; children are visited before
     * removeAllViews detaches them, so every descendant is reached.
     */
    private void unbindViews(View rootView) {
	    Drawable drawable;
	    // Numerous problems related to memory leaks while loading drawables from resources,
	    // helps fixing it by manually de-referencing it.
	    if (rootView.getBackground() != null) {
	        drawable = rootView.getBackground();
	        drawable.setCallback(null);
	    }
	    if (rootView instanceof ViewGroup) {
	        for (int i = 0; i < ((ViewGroup) rootView).getChildCount(); i++) {
	            unbindViews(((ViewGroup) rootView).getChildAt(i));
	        }
	        ((ViewGroup) rootView).removeAllViews();
	    }
    }
    
    /**
     * Returns the DATA column of the first row. It returns null on any failure, including a null
     * cursor or an empty result, where getString throws and the exception is caught and the
     * cursor closed.
     */
    private String queryDataPath(Uri uri) {
		String path = null;
		Cursor cursor = null;
        try
        {	
            ContentResolver cr = getContentResolver();
            cursor = cr.query(uri, new String[] { MediaStore.Audio.AudioColumns.DATA }, null, null, null);
            // Opens and immediately closes a stream on the URI; an IOException here is only logged
            // and the column lookup goes on.
            try {
				getContentResolver().openInputStream(uri).close();
			} catch (IOException e) {
				e.printStackTrace();
			}
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Audio.AudioColumns.DATA);
            cursor.moveToFirst();
            path = cursor.getString(column_index);
            cursor.close();
            return path;
        }
        catch (Exception e)
        {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        }
    }
    
    /**
     * Uses a throwaway MediaPlayer as a playability probe. TrimAudio is started with the path only
     * if setDataSource and prepare both succeed; otherwise a toast is shown. The probe is released
     * after either outcome.
     */
    @SuppressLint("ShowToast")
	private void openTrimmer(String path){
    	
		MediaPlayer player = new MediaPlayer();
		try{
		 player.setDataSource(path);
		 player.prepare();
		 Intent intent = new Intent(context, TrimAudio.class);
		 intent.putExtra("audioPath",path);
		 startActivityForResult(intent, trimAudioRequest);
	   }catch(Exception e){
			e.printStackTrace();
		    Toast.makeText(context,"Unsupported audio file..",Toast.LENGTH_SHORT).show();
		}
		player.release();
    }
    
	/**
	 * Picks the path helper by API level: below 11, 11 to 18, or 19 and above.
	 */
	private String resolveaudioPath(Context context, Uri uri){
    	if (Build.VERSION.SDK_INT < 11){
	        return FilePathUtils.getRealPathBelowApi11(context, uri);
    	}else if (Build.VERSION.SDK_INT < 19){
    		return FilePathUtils.getRealPathApi11To18(context, uri);
    	}else{
	        return FilePathUtils.getRealPathApi19(context, uri);
    	}
    }
    
    @Override
	protected void onStop(){
		showThumbnail();
		super.onStop();
	}
    
    /**
     * Stops playback, restores the thumbnail and reloads the source video. AddAudioTask starts
     * only when a trimmed audio path is set and no output exists yet; otherwise sharedVideoPath is
     * cleared.
     */
    @SuppressLint("NewApi")
	protected void startPreview(){

		   videoView.stopPlayback();
		   if(sdkVersion>=16){ 
		      videoView.setBackground(thumbnail);
		   }else{
		      videoView.setBackgroundDrawable(thumbnail);
		   } 
			 videoView.setVideoPath((videoPath));
		     playButton.setVisibility(View.VISIBLE);

		     if(audioPath!=null && outputVideoPath==null){
		     	 loadTask = new AddAudioTask(this,audioPath,videoPath);
		    	 // The task gets no execute arguments; it works from the audio and video paths
		    	 // given to its constructor.
		    	 loadTask.execute(new String[0]);
		     }else{
		    	 sharedVideoPath=null;
		     }
	}
	    
	public void logExitCode(int exitCode){
		Log.i("exit code >>>>>>>>..",exitCode+"");
	}

    @Override
    protected void onPause(){
    	showThumbnail();
    	super.onPause();
		if (adView != null) {
		      adView.pause();
		    }
    }
    
    @Override
    protected void onResume(){
    	showThumbnail();
    	super.onResume();
		if (adView != null) {
		      adView.resume();
		    }
    }
   
    /**
     * Teardown after super: the ad is destroyed, then the dialog is dismissed, the task cancelled
     * with interruption and the layout's views unbound. Errors in these steps are ignored.
     */
    @Override
    protected void onDestroy() {
    	super.onDestroy();

		if (adView != null) {
		      adView.destroy();
		    }
		
		 try{
			 if(progressDialog!=null){
		 		   progressDialog.dismiss();
		 		   }
		 		if(loadTask!=null){
		 		   loadTask.cancel(true);
		    	}
		 		unbindViews(findViewById(R.id.audioScreenLayout));
		 	    System.gc();
	     }catch(Exception e){}
    }
    
    @SuppressLint("ShowToast")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	    Uri uri = null;
	    if(requestCode == pickAudioRequest && resultCode == Activity.RESULT_OK) {
	    	
	    	// A new pick drops any previous audio and output, so startPreview will build a new
	    	// video.
	    	audioPath=null;
	    	outputVideoPath = null;
		    if (data != null) {
		            // try to grab the audio through ContentProvider
		    	    uri = data.getData();
		    	    if((Build.VERSION.SDK_INT>=19)){  
		    	    	   // The first test accepts "mp3" without a dot, while the others require
		    	    	   // one.
		    	    	   if(uri.toString().endsWith("mp3") || uri.toString().endsWith(".m4a") || uri.toString().endsWith(".aac") 
		                   || uri.toString().endsWith(".wav") || uri.toString().endsWith(".MP3") || uri.toString().endsWith(".M4A")
		                   || uri.toString().endsWith(".AAC") || uri.toString().endsWith(".WAV")){
    	    	    	   try{
		                   String split[] = URLDecoder.decode(uri.toString()).split("//");
		                   if(split[1].startsWith("com.android.externalstorage.documents")){
		                	  audioPath = Environment.getExternalStorageDirectory()+"/"+split[1].split(":")[1];
		                   }else{
		                 	  audioPath ="/"+split[1].substring(split[1].indexOf("/")+1);
		                   }
    	    	       }catch(Exception e){
    	    		
    	    	           audioPath = null;
    	    	       }
		    	    }else{
	        	         try{
	        		       // Exceptions from the MediaStore lookup are ignored, leaving audioPath
	        		       // null for the helper fallback below.
	        		       audioPath = getPathFromUri(uri);
	        	         }catch(Exception e){ 	
		        }
	    	} 	
		    	    
	        // This fallback runs only on API 19 and above; older versions rely solely on the
	        // scheme checks that follow.
	        if(audioPath==null){	 
	       	         audioPath = resolveaudioPath(this.context,uri);
	        }
		 }
		
		if(uri.toString().startsWith("content") || uri.toString().startsWith("file")){
	
			if(uri.toString().startsWith("content://media")){
			   audioPath = queryDataPath(uri);
        }  else if(uri.toString().endsWith("mp3") 
		           || uri.toString().endsWith(".m4a") || uri.toString().endsWith(".aac") 
		           || uri.toString().endsWith(".wav") || uri.toString().endsWith(".MP3") 
		           || uri.toString().endsWith(".M4A") || uri.toString().endsWith(".AAC") 
		           || uri.toString().endsWith(".WAV")){
		    	 try{
		           String split[] = URLDecoder.decode(uri.toString()).split("//");
		           if(split[1].startsWith("com.android.externalstorage.documents")){
		        	  audioPath = Environment.getExternalStorageDirectory()+"/"+split[1].split(":")[1];
		           }else{    	    		 
		        	  audioPath ="/"+split[1].substring(split[1].indexOf("/")+1);
		           }
		         }catch(Exception e){
	    		      audioPath = null;
	    	     }
		      }
		    }
		    
		   // At this point null means every strategy failed, so the pick is abandoned with a
		   // toast.
		   if(audioPath==null){
			   Toast.makeText(this.context, "unsupported media file", Toast.LENGTH_SHORT).show();
			   audioPath = null;
			   return;
		   }			
		    	 
		   // The resolved path must itself end in one of the eight accepted extensions, in lower
		   // or upper case; mixed case such as ".Mp3" is rejected.
		   if(!audioPath.endsWith(".mp3") && !audioPath.endsWith(".m4a") && !audioPath.endsWith(".aac") 
		   && !audioPath.endsWith(".wav") && !audioPath.endsWith(".MP3") && !audioPath.endsWith(".M4A")
		   && !audioPath.endsWith(".AAC") && !audioPath.endsWith(".WAV")){
		    	 
		        Toast.makeText(this.context, "Audio format not supported,supports only MP3,M4A,AAC,WAV files", Toast.LENGTH_SHORT).show();
			    audioPath = null;
			    return;
		   }
		   openTrimmer(audioPath);
		    }
		    // The picked path is cleared here; only the trimmer result can set audioPath for
		    // startPreview.
		    audioPath = null;
		}

	    // Both OK and CANCELED read the trimmer's "audioPath" extra. A null data intent throws
	    // inside the try and leaves audioPath null.
	    if(requestCode == trimAudioRequest && resultCode == Activity.RESULT_OK) {    	
	       try{
	    	   Toast.makeText(getApplicationContext(), "Please Click Done Button to Add Your Music to Final Video", Toast.LENGTH_LONG).show();
	    	   audioPath = data.getStringExtra("audioPath");
	      }catch(Exception e)
	        {audioPath = null;}
	     }
	    
	    if(requestCode == trimAudioRequest && resultCode == Activity.RESULT_CANCELED) {    	
		       try{
		    	   Toast.makeText(getApplicationContext(), "Please Click Done Button to Add Your Music to Final Video", Toast.LENGTH_LONG).show();
		    	   audioPath = data.getStringExtra("audioPath");
		      }catch(Exception e)
		        {audioPath = null;}
		  }
	}
	           
	@Override
	public void onBackPressed() {
		// super finishes the activity first; the dialog and the task are then cleaned up as in
		// onDestroy.
		super.onBackPressed();
		 try{
		       if(progressDialog!=null){
	 		   progressDialog.dismiss();
	 		   }
	 		   if(loadTask!=null){
	 		   loadTask.cancel(true);
	 		   }
	     }catch(Exception e){}
	  }
	    
	/**
	 * Registered on videoView in onCreate; it brings back the play button when the video ends.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
        playButton.setVisibility(View.VISIBLE);
        mediaController.setVisibility(View.GONE);
    }
	
	VideoView videoView;
	/**
	 * managedQuery leaves the cursor's lifecycle to the activity, so it is not closed here. The
	 * Video DATA column has the same name as the Audio one. A null cursor or an empty result
	 * throws, which the caller catches.
	 */
	public String getPathFromUri(Uri uri) {

	    String[] projection = {MediaStore.Video.Media.DATA };
	    Cursor cursor   = managedQuery(uri, projection, null, null, null);
	    int column_index= cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
	    cursor.moveToFirst();
    
        return cursor.getString(column_index);
    }
	
	/**
	 * Cancelled with interruption by onDestroy and onBackPressed when non-null.
	 */
	private AddAudioTask loadTask = null;
	/**
	 * Dismissed, when set, in onDestroy and onBackPressed.
	 */
	ProgressDialog progressDialog = null;
}
