/*
 * Plays a single video, passed in the "videoPath" extra, in a square full-width view and offers
 * delete and share buttons. onCreate sizes the layout, shows the video's first-frame thumbnail as
 * a background and attaches small listener classes that reach back into this activity's
 * package-visible fields. updatePlayState runs on pause, resume and stop: whenever playback is not
 * running, it restores the thumbnail and play button. DeleteClickListener and ShareClickListener
 * both go through MediaScannerConnection, so the media store learns about the change.
 */
package com.video.creation.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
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

import com.prinetro.videoeditor.videocollage.insta.video.collage.R;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class Player extends Activity implements MediaPlayer.OnCompletionListener {
	/**
	 * Becomes true only when a path arrived in the intent; PlayClickListener checks it before
	 * starting.
	 */
	Boolean hasVideo = false;
	VideoView videoView;
	MediaController mediaController;
	/**
	 * A static copy of the last opened path that stays set after this activity is gone.
	 */
	public static String					currentVideoPath		= null;
	String videoPath = null;
	Button playButton;
	private int screenWidth = 0;
	private String outputDir = Environment.getExternalStorageDirectory() + "/VideoCollage/";
	private Drawable thumbnail = null;
	private TextView titleText;
	private TextView deleteText;
	private TextView shareText;
	private int sdkVersion;
	private AdView adView;
	@SuppressLint("NewApi")
	private void updatePlayState() {
		try {
			if ((videoView.isPlaying() == false)) {

				if (sdkVersion >= 16) {
					videoView.setBackground(thumbnail);
				} else {
					videoView.setBackgroundDrawable(thumbnail);
				}
				playButton.setVisibility(View.VISIBLE);
				mediaController.setVisibility(View.GONE);
			}
		} catch (Exception e) { }
	}
	/**
	 * Walks the view tree depth-first, detaching each background drawable's callback and then
	 * emptying every group, so drawables no longer hold references to the views.
	 */
	private void recycleViews(View v) {
		if (v.getBackground() != null)
			v.getBackground().setCallback(null);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup)v).getChildCount(); i++)
				recycleViews(((ViewGroup)v).getChildAt(i));
			((ViewGroup)v).removeAllViews();
		}
	}
	/**
	 * Scans the file first; ShareScanCompletedListener receives the title and acts once the scan
	 * finishes.
	 */
	public void scanMediaFile(String title, String videoPath) {
		MediaScannerConnection.scanFile(this,
				new String[] { videoPath }, null,
				new ShareScanCompletedListener(this, title)
		);
	}
	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}
	@Override
	public void onCompletion(MediaPlayer arg0) {

		// At the end of the video the play button returns so the user can replay it.
		playButton.setVisibility(View.VISIBLE);
		mediaController.setVisibility(View.GONE);

	}

	@SuppressLint({"NewApi", "ShowToast"})
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because window features can't be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.player);
		sdkVersion = android.os.Build.VERSION.SDK_INT;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		videoView = (VideoView) findViewById(R.id.videoplay);
		videoView.setOnCompletionListener(this);
		playButton = (Button) findViewById(R.id.play);
		LinearLayout shareButton = (LinearLayout) findViewById(R.id.nextbtn);
		LinearLayout deleteButton = (LinearLayout) findViewById(R.id.audiobtn);
		Typeface tf = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Light.ttf");
		titleText = (TextView) findViewById(R.id.titleAudioText);
		titleText.setTypeface(tf);
		deleteText = (TextView) findViewById(R.id.textAudio);
		deleteText.setTypeface(tf);
		shareText = (TextView) findViewById(R.id.textDone);
		shareText.setTypeface(tf);
		RelativeLayout parent = (RelativeLayout) findViewById(R.id.parent);
		RelativeLayout.LayoutParams parentParams = (RelativeLayout.LayoutParams) parent.getLayoutParams();
		// The parent and the video view both become screen-width squares, so a 720 px screen gives
		// 720 × 720.
		parentParams.width = screenWidth;
		parentParams.height = screenWidth;
		RelativeLayout.LayoutParams videoParam = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
		videoParam.width = screenWidth;
		videoParam.height = screenWidth;
		parent.setLayoutParams(parentParams);
		videoPath = getIntent().getStringExtra("videoPath");
		if (videoPath != null) {
			hasVideo = true;
			currentVideoPath = videoPath;
		} else {
			// finish() only marks the activity to close, so the setup below still runs with a null
			// path.
			Toast.makeText(this, "No video selected to share.", Toast.LENGTH_SHORT).show();
			finish();
		}
		adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().a(true).build());
		// Creates the VideoCollage output folder under external storage if it is missing.
		File dir = new File(outputDir);
		if (dir.exists() == false) {
			dir.mkdirs();
		}
		// Decodes a frame of the video as the idle background, which updatePlayState restores
		// later.
		thumbnail = new BitmapDrawable(getResources(),
				ThumbnailUtils.createVideoThumbnail(videoPath,
						MediaStore.Images.Thumbnails.MINI_KIND));
		// setBackground exists only from API 16, so older devices use the deprecated
		// setBackgroundDrawable.
		if (sdkVersion >= 16) {
			videoView.setBackground(thumbnail);
		} else {
			videoView.setBackgroundDrawable(thumbnail);
		}
		mediaController = new MediaController(this);
		mediaController.setAnchorView(videoView);
		mediaController.setMediaPlayer(videoView);
		// Each listener keeps this activity and reads or changes its fields directly.
		videoView.setOnClickListener(new PlayClickListener(this));
		videoView.setOnErrorListener(new PlayerErrorListener(this));
		playButton.setOnClickListener(new PlayToggleListener(this));
		deleteButton.setOnClickListener(new DeleteClickListener(this));
		shareButton.setOnClickListener(new ShareClickListener(this));
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (adView != null) {
			adView.destroy();
		}
		try {
			// Unlinks the screen's views before the activity is released, then requests a
			// collection.
			recycleViews(findViewById(R.id.audioScreenLayout));
			System.gc();
		} catch (Exception e) {  }
	}
	@Override
	protected void onPause() {
		// Runs before super.onPause so the idle state is set before the activity goes into the
		// background.
		updatePlayState();
		super.onPause();
		if (adView != null) {
			adView.pause();
		}
	}
	@Override
	protected void onResume() {
		updatePlayState();
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}
	@Override
	protected void onStop() {
		updatePlayState();
		super.onStop();
	}
}
