package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.video.creation.share.Player;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Pattern;

/**
 * Runs the audio-adding encode off the UI thread behind a non-cancelable dialog, then opens Player
 * with the resulting path, or says that it failed.
 */
class AddAudioTask extends AsyncTask {
	List command = null;
	final AddAudio audio;

	public AddAudioTask(AddAudio audio, String audioPath, String videoPath) {
		this.audio = audio;
		audio.selectedPath = audioPath;
		audio.tempPath = videoPath;
	}

	/* Progress Dialog */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.audio.progressDialog = new ProgressDialog(this.audio);
		this.audio.progressDialog.setTitle("Adding Audio");
		// Only SDK 19 and up gets a 0 to 100 bar, matching the check before parseProgress; older
		// versions show just a message.
		if (this.audio.sdkVersion > 18) {
			this.audio.progressDialog.setMax(100);
			this.audio.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		} else {
			this.audio.progressDialog.setMessage("Please wait...");
		}
		this.audio.progressDialog.setCanceledOnTouchOutside(false);
		this.audio.progressDialog.setIndeterminate(false);
		this.audio.progressDialog.setCancelable(false);
		this.audio.progressDialog.show();
	}

	protected String runEncoder(String... strings) {
		if (this.audio.selectedPath != null) {
			// The output is named by the current time in seconds, so two runs within the same
			// second write the same file.
			this.audio.outputVideoPath = this.audio.outputDir + (System.currentTimeMillis() / 1000) + ".mp4";
			this.command = this.audio.ffmpeg.buildCommand(this.audio.context, this.audio.selectedPath, 15,
					this.audio.tempPath, this.audio.outputVideoPath);

			try {
				Process process = new ProcessBuilder()
						.command(this.command)
						.start();
				// parseProgress blocks until the worker closes its error stream, so waitFor only
				// runs once the output has been drained. Below 19 it is drained unparsed.
				if (this.audio.sdkVersion >= 19) {
					this.parseProgress(process.getErrorStream());
				} else {
					while (process.getErrorStream().read() != -1) {
					}
				}

				/**
				 * Wait for the ffmpeg worker, then destroy it
				 */
				int exitCode = 1;
				// If the wait fails, exitCode stays 1 and the output path is cleared, so null is
				// returned.
				try {
					exitCode = process.waitFor();
					process.destroy();

				} catch (Throwable t) {
					this.audio.outputVideoPath = null;
					Log.e("SecondActivity", "Process interrupted!", t);
				}
				this.audio.logExitCode(exitCode);

			} catch (Exception exception) {

				this.audio.outputVideoPath = null;
				exception.printStackTrace();
			}

			return this.audio.outputVideoPath;

		} else {

			// With no selected path nothing is encoded, and tempPath is handed on unchanged.
			this.audio.sharedVideoPath = null;
			return this.audio.tempPath;
		}
	}

	/* Progress Tracker */
	private void parseProgress(InputStream inputStream) {
		try {
			Scanner scanner = new Scanner(inputStream);
			Log.e("duration pattern >>>>>>>>>>>>>>>>>>>> ", "15.0");

			// Scan the worker's output for its "time=" progress values. "time=N/A" and negative
			// times do not match, so they never end the scan.
			String timePattern = "(?<=time=)[\\d:.]+";
			String token;

			// A horizon of 0 searches without limit, blocking until the next match; null at end of
			// stream ends the loop.
			while ((token = scanner.findWithinHorizon(Pattern.compile(timePattern), 0)) != null) {
				String[] timeArray = token.split(":");

				Log.e("time pattern >>>>>>>>>>>>>>>>>>>> ",
						"" + (Double.parseDouble(timeArray[2]) + Integer.parseInt(timeArray[0]) * 3600 + Integer
								.parseInt(timeArray[1]) * 60) / 15.0);

				// Calculate the relative progress of the worker process
				// using its time-progress in relation to a fixed duration
				// of 15 seconds.
				double percentage = (Double.parseDouble(timeArray[2])
						+ Integer.parseInt(timeArray[0]) * 3600 + Integer
							.parseInt(timeArray[1]) * 60) / 15.0;
				// Update the progress-reporter with the current progress
				// status.
				this.publishProgress(new Integer[]{(int) (percentage * 100)});
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/* Progress Tracker */
	@Override
	protected void onProgressUpdate(Object... values) {
		// publishProgress always sends an Integer[], so this cast holds.
		this.updateProgress((Integer[]) values);
	}

	protected void updateProgress(Integer... progress) {
		super.onProgressUpdate(progress);
		this.audio.progressDialog.setProgress(progress[0]);
	}

	/* Progress Dialog background worker */
	@Override
	protected Object doInBackground(Object... parameters) {
		// runEncoder ignores the parameters; startPreview passes a String[], so the cast holds.
		return this.runEncoder((String[]) parameters);
	}

	/* Post-worker inits */
	@Override
	protected void onPostExecute(Object object) {
		this.onEncodingFinished((String) object);
	}


	/* Add Audio Error Checking */
	@SuppressLint({ "NewApi", "ShowToast" })
	protected void onEncodingFinished(String resultPath) {
		super.onPostExecute(resultPath);
		// The dialog closes first, so it is gone even if the later steps fail.
		this.audio.progressDialog.dismiss();

		try {
			new MediaCleaner().scanWrittenFile(this.audio.context, resultPath, this.audio.sdkVersion);
		} catch (Exception e) {
		}

		/* Verify output video file */
		try {
			// setDataSource throws on a null, missing or unreadable file; the output is then
			// deleted and Player gets a null path.
			MediaMetadataRetriever verifier = new MediaMetadataRetriever();
			verifier.setDataSource(resultPath);
			verifier.release();
		} catch (Exception e) {
			if (this.audio.outputVideoPath != null) {
				new File(this.audio.outputVideoPath).delete();
			}
			resultPath = null;
		}

		/* Clear media paths */
			this.audio.sharedVideoPath = null;
			this.audio.audioPath = null;
			this.audio.outputVideoPath = null;

		try {
			// A failed encode opens no Player and says so.
			if (resultPath == null) {
				Toast.makeText(this.audio.context, "Problem while adding audio..", Toast.LENGTH_SHORT).show();
				return;
			}
			Intent intent = new Intent(this.audio, Player.class);
			intent.putExtra("videoPath", resultPath);
			this.audio.startActivity(intent);
			MyGlobalClass.showInterstitialAd();
			Toast.makeText(this.audio.context,"Saved Video Collage in your gallery..",Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
		}
	}
}
