/*
 * Launch screen that loads ads, prepares the ffmpeg helper and measures the display before
 * offering three image buttons. onCreate does the setup in order: banner and interstitial ads,
 * title font, a version check that clears the cached ffmpeg folder after an update, FfmpegAndroid
 * init, then the screen size, which the button sizing reads. A web page is shown only when the
 * network is up. Storage permission is asked through checkStoragePermission, and a refusal
 * reported to onRequestPermissionsResult brings up showPermissionDialog.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.androidffmpeg.FfmpegAndroid;
import com.google.android.gms.ads.AdView;

import java.io.File;

public class StartScreen extends Activity {
	private Context appContext;
	private WebView webView;
	ImageView creationButton;
	ImageView moreAppButton;
	ImageView startButton;
	private FfmpegAndroid ffmpeg;
	private int versionCode;

	private AdView adView;

	/**
	 * These defaults hold only until onCreate writes the measured display size.
	 */
	public static int screenWidth = 480, screenHeight = 800;

	/**
	 * Full-screen dialog with a later button and a go-ahead button; tapping outside it does not
	 * close it.
	 */
	private void showPermissionDialog() {
		final Dialog dialog = new Dialog(StartScreen.this,
				android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.c9524);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setCanceledOnTouchOutside(false);
		Button btnLater = (Button) dialog
				.findViewById(R.id.permitionbtnLater);
		Button btnletsdo = (Button) dialog
				.findViewById(R.id.permitionbtnletsdo);
		btnLater.setOnClickListener(new DismissDialogListener(StartScreen.this, dialog));
		btnletsdo.setOnClickListener(new LetsDoClickListener(StartScreen.this, dialog));
		dialog.show();
	}

	private void clearCacheIfUpdated() {
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(StartScreen.this);
		// The stored value is the version code of the last run, or 0 when none was saved, so a
		// first install counts as an update; a stored code above the current one changes nothing.
		int installedVersion = prefs.getInt("counter", 0);
		if (installedVersion != versionCode) {
			if (installedVersion < versionCode) {
				File ffmpegDirectory = new File(appContext.getCacheDir(),
						"ffmpeg");

				if (ffmpegDirectory.exists()) {
					ffmpegDirectory.delete();
				}

				SharedPreferences.Editor editor = prefs.edit();
				editor.putInt("counter", versionCode);
				editor.commit();

			}
		}
	}

	@SuppressLint("NewApi")
	public boolean checkStoragePermission() {
		// Below API 23 the permission comes with the install, so the method returns true without
		// asking. When it does ask, it returns false at once, and the answer arrives later in
		// onRequestPermissionsResult under request code 1.
		boolean isPermission = true;
		if (Build.VERSION.SDK_INT >= 23) {
			if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				isPermission = false;
				ActivityCompat
						.requestPermissions(StartScreen.this,
								new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
								1);
			}
		}
		return isPermission;
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onBackPressed() {
		try {
			if (MyGlobalClass.isNetworkAvailable(getApplicationContext())) {
				Intent intBack = new Intent(StartScreen.this,
						ExitScreen.class);
				// 32768 is FLAG_ACTIVITY_CLEAR_TASK and 67108864 is FLAG_ACTIVITY_CLEAR_TOP, so
				// the exit screen starts on a fresh task and this screen finishes behind it.
				intBack.setFlags(32768);
				intBack.addFlags(67108864);
				startActivity(intBack);
				finish();

			} else {
				// Offline, a Yes/No dialog asks for confirmation before exiting.
				AlertDialog.Builder alt_bld = new AlertDialog.Builder(
						StartScreen.this);
				alt_bld.setMessage("Are you sure want to Exit ?");
				alt_bld.setCancelable(true);
				alt_bld.setPositiveButton("Yes",
						new ExitConfirmListener(this));
				alt_bld.setNegativeButton("No", new CancelDialogListener(this));
				alt_bld.create().show();
			}
		} catch (Exception e) {
		}

	}

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.startscreen);

		MyGlobalClass.initInterstitialAd(StartScreen.this);

		adView = (AdView) findViewById(R.id.adView);
		adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().a(true).build());

		TextView t1 = (TextView) findViewById(R.id.titleAudioText);
		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/Roboto-Light.ttf");
		TextView text = (TextView) findViewById(R.id.titleAudioText);
		text.setTypeface(font);

		appContext = StartScreen.this;
		ffmpeg = new FfmpegAndroid();
		try {
			versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
			// If reading the package info throws, versionCode stays 0 and the cache check is
			// skipped.
			clearCacheIfUpdated();
		} catch (Exception localException) {
		}

		ffmpeg.init(appContext);

		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);

		// Both this class's statics and the MyGlobalClass fields receive the measured size.
		screenWidth = size.x;
		screenHeight = size.y;

		MyGlobalClass.screenWidth = size.x;
		MyGlobalClass.screenHeight = size.y;

		MyGlobalClass.screenDensity = getResources().getDisplayMetrics().density;

		startButton = (ImageView) findViewById(R.id.StartBtn);
		creationButton = (ImageView) findViewById(R.id.Creationbtn);
		moreAppButton = (ImageView) findViewById(R.id.MoreAppbtn);

		// Each button becomes a square one fifth of the screen width, for example 216 px on a
		// display 1080 px wide.
		startButton.getLayoutParams().height = (screenWidth / 5);
		startButton.getLayoutParams().width = (screenWidth / 5);
		creationButton.getLayoutParams().height = (screenWidth / 5);
		creationButton.getLayoutParams().width = (screenWidth / 5);
		moreAppButton.getLayoutParams().height = (screenWidth / 5);
		moreAppButton.getLayoutParams().width = (screenWidth / 5);

		startButton.setOnClickListener(new OpenMainListener(this));

		creationButton.setOnClickListener(new OpenGridVideoListener(this));

		moreAppButton.setOnClickListener(new OpenLinkListener(this));

		try {
			webView = (WebView) findViewById(R.id.webView);
			if (MyGlobalClass.isNetworkAvailable(getApplicationContext())) {
				webView.getSettings().setJavaScriptEnabled(true);
				webView.getSettings().setLoadWithOverviewMode(true);
				webView.getSettings().setUseWideViewPort(true);
				// The address is MyGlobalClass.startupAdUrl followed by the package name and
				// ".html".
				webView.loadUrl(new StringBuilder(String.valueOf(MyGlobalClass.startupAdUrl)).append(getPackageName()).append(".html").toString());
				webView.setBackgroundColor(0);
				webView.setVisibility(View.VISIBLE);
			} else {
				// Offline, the web view's height is set to 0 so it takes no room; any exception in
				// this block is swallowed.
				webView.getLayoutParams().height = 0;
			}
		} catch (Exception e) {
		}

	}

	/**
	 * The ad view receives the activity's destroy, pause and resume calls, so its work follows the
	 * screen's lifecycle.
	 */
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
	}

	public void onRateUS(View v) {
		try {
			// Opens this package's store page; if no app can handle the market scheme, the
			// exception is swallowed and nothing happens.
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
		} catch (Exception localException) {
		}

	}

	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the first result is read, because the request asks for a single permission. An
		// interrupted request gives no result, and that is no grant either.
		if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
			showPermissionDialog();
		}
	}

	protected void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}
}
