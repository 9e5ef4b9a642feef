/*
 * Lets the user preview an audio file passed in by the caller, pick a time range and start a trim,
 * or leave with the original path. onCreate reads the audioPath extra, prepares a MediaPlayer with
 * it, and copies the bundled video to storage to play in a VideoView beside the audio.
 * setupRangeSlider, reachable from outside through callSetupRangeSlider, adds the range bar. The
 * trim button starts a TrimAudioTask, while cancel and back return RESULT_CANCELED with the
 * received path. Touches toggle both players together, and onPause and onResume keep a playing
 * state across interruptions.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.example.androidffmpeg.FfmpegAndroid;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TrimAudio extends Activity implements View.OnClickListener,
		View.OnTouchListener {
	TextView endTimeText;
	FfmpegAndroid ffmpeg;
	TextView leftTimeText;
	MediaPlayer mediaPlayer;
	Button playButton;
	int rangeEnd;
	RangeSeekBarView rangeSlider;
	int rangeStart;
	private int screenHeight;
	private int screenWidth;
	TextView rightTimeText;
	TextView startTimeText;
	private String videoPath = null;
	VideoView videoView;
	boolean hasVideo = false;
	int sdkVersion;
	Context activity;
	private LinearLayout cancelButton;
	private TextView cancelText;
	/**
	 * The trim and cancel taps set this flag to ignore repeat taps; each of those taps also posts
	 * a runnable to run one second later.
	 */
	boolean tapLocked = false;
	private LinearLayout trimButton;
	private TextView trimText;
	private TextView titleText;
	private boolean resumeAfterPause;
	private AdView adView;
	/**
	 * onCreate creates this folder when it is missing.
	 */
	String tempDirPath = Environment.getExternalStorageDirectory()
			+ "/VideoCollage/temp";
	String audioPath;
	TimeFormatter timeFormatter;
	int currentPosition;
	int duration;
	boolean isFirstPrepare = true;

	// Copies the bundled background video to external storage once and returns its path
	public static String extractRawVideo(Context context, int resId)
			throws IOException {
		File file = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "sample.mp4");
		// The copy runs only when the file is missing or empty, so later calls just return the
		// existing file's path.
		if (!file.exists() || file.length() == 0) {
			// The output is opened first, so a file that can't be created leaves no input open.
			OutputStream out = new FileOutputStream(file);
			InputStream in = context.getResources().openRawResource(
					R.raw.finalcutvideomain);
			byte[] buff = new byte[1024];
			int read = 0;
			try {
				// Reads up to 1024 bytes at a time and writes only the count actually read, since
				// the last chunk is usually shorter.
				while ((read = in.read(buff, 0, buff.length)) != -1) {
					out.write(buff, 0, read);
				}
			} finally {
				in.close();
				out.close();
			}
		}
		return file.getAbsolutePath();
	}

	/**
	 * Any exception is swallowed, including one thrown when mediaPlayer is already null, so a
	 * second call does nothing.
	 */
	final void stopPlayer() {
		try {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		} catch (Exception e) {
		}
	}

	private void logExitCode(int exitCode) {
		Log.i("exit code >>>>>>>>..", "" + exitCode);
	}
	

	/**
	 * Adds a new RangeSeekBarView spanning rangeMin to rangeMax to the rangeView layout, with
	 * TrimRangeChangeListener receiving its changes; each call adds another slider.
	 */
	private void setupRangeSlider(int rangeMin, int rangeMax) {
		rangeSlider = new RangeSeekBarView(rangeMin, rangeMax,
				activity);
		rangeSlider
				.setOnRangeSeekBarChangeListener(new TrimRangeChangeListener(this));
		((RelativeLayout) findViewById(R.id.rangeView))
				.addView(rangeSlider);
	}

	static void callSetupRangeSlider(TrimAudio audio, int rangeMin, int rangeMax) {
		audio.setupRangeSlider(rangeMin, rangeMax);
	}

	private void setAudioSource(String audioPath) {
		try {
			mediaPlayer.setDataSource(audioPath);
			// prepare is synchronous, so the player is ready when it returns; on any caught
			// failure the completion listener is not attached.
			mediaPlayer.prepare();
			mediaPlayer
					.setOnCompletionListener(new RestartOnCompletionListener(this));
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return;
		} catch (SecurityException e) {
			e.printStackTrace();
			return;
		} catch (IllegalStateException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
	}

	static void callLogExitCode(TrimAudio audio, int exitCode) {
		audio.logExitCode(exitCode);
	}

	@Override
	public void onBackPressed() {
		// Result code 0 is RESULT_CANCELED; the audio path handed back is the one received. It is
		// set before super finishes the screen, which sends the result.
		try {

			// If any step throws, for instance because mediaPlayer is already null, no result
			// intent is set and only super's back handling runs.
			videoView.stopPlayback();
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;

			Intent returnIntent = new Intent();
			returnIntent.putExtra("audioPath", audioPath);
			setResult(RESULT_CANCELED, returnIntent);
			finish();
		} catch (Exception e) {
		}
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		if (v == trimButton) {
			if (tapLocked) {
				return;
			}
			tapLocked = true;

			v.postDelayed(new ClearSeekingRunnable(this), 1000L);

			
			try {
				mediaPlayer.pause();
				videoView.pause();
				playButton.setVisibility(View.VISIBLE);
				// The range comes from the texts of startTimeText and endTimeText, and the output
				// name is the current time in whole seconds.
				new TrimAudioTask(this,
						activity, startTimeText.getText().toString(),
						endTimeText.getText().toString(), audioPath,
						(System.currentTimeMillis() / 1000) + "").execute(new String[0]);

			} catch (Exception ex) {
				// If pausing or reading the texts throws, the trim still runs, with 0 and 15 as
				// start and end.
				new TrimAudioTask(this,
						activity, "0", "15", audioPath,
						(System.currentTimeMillis() / 1000) + "").execute(new String[0]);
			}
		}

		if (v == playButton) {
			mediaPlayer.start();
			videoView.start();
			playButton.setVisibility(View.GONE);
		}
		// Cancel, unlike trim, stops and releases the player before handing back the unchanged
		// path.
		if (v == cancelButton && !tapLocked) {
			tapLocked = true;

			v.postDelayed(new ClearTrackingRunnable(this), 1000L);

			stopPlayer();

			Intent returnIntent = new Intent();
			returnIntent.putExtra("audioPath", audioPath);
			setResult(RESULT_CANCELED, returnIntent);
			finish();
		}

	}

	@SuppressWarnings("deprecation")
	@SuppressLint("ShowToast")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.trimrange);

		adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().a(true).build());

		sdkVersion = Build.VERSION.SDK_INT;

		activity = this;
		ffmpeg = new FfmpegAndroid();
        ffmpeg.init(activity);

		mediaPlayer = new MediaPlayer();
		timeFormatter = new TimeFormatter();

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;

		Intent intent = getIntent();

		if (intent != null) {
			try {
				audioPath = intent.getStringExtra("audioPath");
				// Any exception from reading the extra or preparing it is swallowed; only a null
				// path ends the screen below.
				setAudioSource(audioPath);
			} catch (Exception e) {

			}
		}
		if (audioPath == null) {
			Toast.makeText(TrimAudio.this, "Invalid audio file.",
					Toast.LENGTH_SHORT).show();
			finish();

		} else {
			File tempDir = new File(tempDirPath);
			if (!tempDir.exists()) {
				tempDir.mkdirs();
			}

			trimButton = (LinearLayout) findViewById(R.id.trimButton);
			cancelButton = (LinearLayout) findViewById(R.id.cancelButton);

			Typeface font = Typeface.createFromAsset(getAssets(),
					"fonts/Roboto-Light.ttf");

			titleText = (TextView) findViewById(R.id.titleTrim);
			titleText.setTypeface(font);
			trimText = (TextView) findViewById(R.id.textTrim);
			trimText.setTypeface(font);
			cancelText = (TextView) findViewById(R.id.textCancel);
			cancelText.setTypeface(font);

			playButton = (Button) findViewById(R.id.btnPlay);
			playButton.setVisibility(View.GONE);

			leftTimeText = (TextView) findViewById(R.id.editText1);
			rightTimeText = (TextView) findViewById(R.id.editText2);

			// These are built in code and never added to the layout; they hold the range texts
			// that the trim button reads.
			startTimeText = new TextView(activity);
			endTimeText = new TextView(activity);

			videoView = (VideoView) findViewById(R.id.videoView);

			trimButton.setOnClickListener(this);
			cancelButton.setOnClickListener(this);

			playButton.setOnTouchListener(this);

			try {
				videoPath = extractRawVideo(TrimAudio.this,
						R.raw.finalcutvideomain);
			} catch (IOException e) {
				e.printStackTrace();
			}

			// videoPath stays null when the copy threw, and hasVideo stays false: the audio then
			// plays without the video.
			if (videoPath != null) {
				hasVideo = true;
				videoView.setVideoPath(videoPath);
			}

			videoView.setOnPreparedListener(new TrimAudioPreparedListener(this));
			videoView.setOnTouchListener(this);
			videoView.setOnCompletionListener(new ResumeOnCompletionListener(this));
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		if (adView != null) {
			adView.destroy();
		}
	}

	protected void onPause() {
		super.onPause();
		if (adView != null) {
			adView.pause();
		}
		// Remembers whether audio was playing so that onResume can restart it.
		try {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				resumeAfterPause = true;
			}
		} catch (Exception e) {
		}

	}

	protected void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
		try {
			if (resumeAfterPause) {
				mediaPlayer.start();
				resumeAfterPause = false;
			} else {
				// When nothing was paused here, prepare is called again; IllegalStateException and
				// IOException from it are only logged.
				mediaPlayer.prepare();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View v, MotionEvent event) {
		boolean returnFlag = false;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// A press toggles both players together: if playing, both pause and the play button
			// shows; otherwise the video path is set again and both start.
			if (mediaPlayer.isPlaying()) {
				videoView.pause();
				mediaPlayer.pause();
				playButton.setVisibility(View.VISIBLE);
			} else {
				if (hasVideo) {
					videoView.setVideoPath(videoPath);
				}
				videoView.setBackgroundColor(Color.TRANSPARENT);
				videoView.start();

				mediaPlayer.start();
				playButton.setVisibility(View.GONE);
			}
			// Only ACTION_DOWN returns true and claims the gesture; every other event returns
			// false.
			returnFlag = true;
		}
		return returnFlag;
	}
}
