/*
 * Builds a video collage off the UI thread. renderVideo reads the pan and zoom state of each video
 * cell in SecondActivity and gets a command list from activity.ffmpeg for activity.gridNumber. It
 * runs that list as an external process and turns the "time=" values in its error output into
 * progress for the dialog made in onPreExecute. activity.videoPath is shared state: it goes to
 * every builder, is set to null on any failure and is returned. onRenderFinished then checks that
 * the result opens and either starts AddAudio with it or reports an error. The AsyncTask callbacks
 * only forward to these methods.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.InputStream;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Pattern;

class VideoRenderTask extends AsyncTask<String, Integer, String> {

	final SecondActivity activity;

	/**
	 * Copied once in the constructor, so later changes to activity.borderSize do not reach a task
	 * that already exists.
	 */
	int borderSize;
	/**
	 * Set to 1 in the constructor and not changed anywhere in this class; every command builder
	 * receives it.
	 */
	Float scaleFactor;
	/**
	 * Stays null until a builder returns. If gridNumber is outside 1 to 45 or the builder throws,
	 * ProcessBuilder.command receives null and throws NullPointerException, which the second catch
	 * in renderVideo turns into a null result.
	 */
	List command = null;
	String backgroundColor;
	/**
	 * One path per collage cell, in cell order, and any of them may be null. Grid 1 reads only the
	 * first, grids 2 and 3 the first two, grids 4 to 15 three, grids 16 to 38 four, and grids 39
	 * to 45 all five.
	 */
	private String firstInputPath = null, secondInputPath = null,
			thirdInputPath = null, fourthInputPath = null, fifthInputPath = null;

	/**
	 * Only stores the inputs; nothing is read from the cells until renderVideo runs on the worker
	 * thread.
	 */
	public VideoRenderTask(SecondActivity activity, int screenSize,
						   String inputPath1, String inputPath2, String inputPath3,
						   String inputPath4, String inputPath5, String backgroundColor) {
		super();
		this.activity = activity;
		// The value stored comes from activity.borderSize; the screenSize argument is not used.
		this.borderSize = activity.borderSize;
		this.scaleFactor = 1f;

		this.firstInputPath = inputPath1;
		this.secondInputPath = inputPath2;
		this.thirdInputPath = inputPath3;
		this.fourthInputPath = inputPath4;
		this.fifthInputPath = inputPath5;
		this.backgroundColor = backgroundColor;


	}

	/**
	 * Logs the exit code under a fixed tag; renderVideo treats only 0 as success.
	 */
	private void logExitCode(int exitCode) {
		Log.i("exit code >>>>>>>>..", exitCode + "");
	}

	// Reads the "time=" values from the process output and reports them as a percentage of 15 seconds
	private void parseProgress(InputStream errorStream) {
		try {
			String timeText;
			Scanner progressScanner = new Scanner(errorStream);
			// The lookbehind keeps "time=" out of the match. For example, "time=00:00:07.50"
			// yields "00:00:07.50", which is 7.5 s. "time=N/A" and a negative time such as
			// "time=-00:00:01.97" do not match, so they never end the reading.
			Pattern timePattern = Pattern.compile("(?<=time=)[\\d:.]+");
			// A horizon of 0 lets the scanner search without limit, so each call blocks until the
			// next match or the end of the stream; the loop ends once the process closes its error
			// output.
			while ((timeText = progressScanner
					.findWithinHorizon(timePattern, 0)) != null) {
				// Expects hours:minutes:seconds, with hours and minutes as whole numbers. Example:
				// "00:01:03.25" splits into 0, 1 and 3.25, giving 0 + 60 + 3.25 = 63.25 s.
				String[] timeParts = timeText.split(":");
				double progressValue = (Integer.parseInt(timeParts[0]) * 3600
						+ Integer.parseInt(timeParts[1]) * 60 + Double
							.parseDouble(timeParts[2]));
				// Example: 7.53 s gives (7.53 / 15) * 100 = 50.2, and the cast drops the fraction
				// to 50. A time past 15 s gives a value above 100.
				int percent = (int) ((progressValue / 15.0) * 100);
				// publishProgress hands this one-element array to onProgressUpdate, which runs on
				// the UI thread.
				Integer[] ticks = new Integer[1];
				ticks[0] = percent;
				this.publishProgress(ticks);
			}
		} catch (Exception e) {
			// Any read or parse error ends the loop; renderVideo then goes on to wait for the
			// process.
			e.printStackTrace();
		}
	}

	/**
	 * Returns posX, posY and the scale factor, then the view width and height each divided by that
	 * scale. Example: a 400 by 300 view at scale 2 gives 200 and 150 in the last two slots.
	 */
	private float[] getViewTransform(LinearLayout cell) {
		float[] transform = new float[5];
		PanZoomView panZoomView = null;

		// Only the last child is kept. Each child is cast to PanZoomView, so another view type
		// throws ClassCastException, and an empty cell leaves null, so the reads below throw
		// NullPointerException; renderVideo's first catch handles both.
		for (int index = 0; index < cell.getChildCount(); index++) {
			panZoomView = (PanZoomView) cell.getChildAt(index);
		}

		transform[0] = panZoomView.getPosX();
		transform[1] = panZoomView.getPosY();
		transform[2] = panZoomView.getScaleFactor();
		transform[3] = panZoomView.getViewWidth()
				/ transform[2];
		transform[4] = panZoomView.getViewHeight()
				/ transform[2];
		return transform;
	}

	/**
	 * Runs on the worker thread; the params are not read. Returns activity.videoPath, or null once
	 * any step has failed.
	 */
	protected String renderVideo(String... params) {

		float[] topScaling = null, scaling = null, bottomSCaling = null, fourthScaling = null, fifthScaling = null;

		try {
			// Transforms are taken only for cells whose path activity.isVideoFile accepts; every
			// other cell passes a null transform to its builder.
			if (firstInputPath != null && activity.isVideoFile(firstInputPath))
				topScaling = getViewTransform(activity.firstCell);
			if (secondInputPath != null
					&& activity.isVideoFile(secondInputPath))
				scaling = getViewTransform(activity.secondCell);
			if (thirdInputPath != null
					&& activity.isVideoFile(thirdInputPath))
				bottomSCaling = getViewTransform(activity.thirdCell);
			if (fourthInputPath != null
					&& activity.isVideoFile(fourthInputPath))
				fourthScaling = getViewTransform(activity.fourthCell);
			if (fifthInputPath != null
					&& activity.isVideoFile(fifthInputPath))
				fifthScaling = getViewTransform(activity.fifthCell);
			// Every builder gets the context, screen size, border, background colour, scale
			// factor, activity.slotTurns and activity.videoPath; the branches differ only in how
			// many paths and transforms they pass.
			if (activity.gridNumber == 1) {
				command = activity.ffmpeg.buildGrid1Command(activity.context,
						activity.screenSize, firstInputPath, topScaling,
						borderSize, backgroundColor, this.scaleFactor,
						activity.slotTurns,
						activity.videoPath);
			} else if (activity.gridNumber == 2) {
				command = activity.ffmpeg.buildGrid2Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						topScaling, scaling, borderSize, backgroundColor,
						this.scaleFactor, activity.slotTurns,
						activity.videoPath);
			} else if (activity.gridNumber == 3) {
				command = activity.ffmpeg.buildGrid3Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						topScaling, scaling, borderSize, backgroundColor,
						this.scaleFactor, activity.slotTurns,
						activity.videoPath);
			} else if (activity.gridNumber == 4) {
				// Grids 4 to 15 pass three paths and transforms, so a fourth or fifth path set for
				// them does not reach the command.
				command = activity.ffmpeg.buildGrid4Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, topScaling, scaling, bottomSCaling,
						borderSize, backgroundColor, this.scaleFactor,
						activity.slotTurns,
						activity.videoPath);
			} else if (activity.gridNumber == 5) {
				command = activity.ffmpeg.buildGrid5Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, topScaling, scaling, bottomSCaling,
						borderSize, backgroundColor, this.scaleFactor,
						activity.slotTurns,
						activity.videoPath);
			} else if (activity.gridNumber == 6) {
				command = activity.ffmpeg.buildGrid6Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, topScaling, scaling, bottomSCaling,
						borderSize, backgroundColor, this.scaleFactor,
						activity.slotTurns,
						activity.videoPath);
			} else if (activity.gridNumber == 7) {
				command = activity.ffmpeg.buildGrid7Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, topScaling, scaling, bottomSCaling,
						borderSize, backgroundColor, this.scaleFactor,
						activity.slotTurns,
						activity.videoPath);
			} else if (activity.gridNumber == 8) {
				command = activity.ffmpeg.buildGrid8Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, topScaling, scaling, bottomSCaling,
						borderSize, backgroundColor, this.scaleFactor,
						activity.slotTurns,
						activity.videoPath);
			} else if (activity.gridNumber == 9) {
				command = activity.ffmpeg.buildGrid9Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, topScaling, scaling, bottomSCaling,
						borderSize, backgroundColor, this.scaleFactor,
						activity.slotTurns,
						activity.videoPath);
			} else if (activity.gridNumber == 10) {
				command = activity.ffmpeg.buildGrid10Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, topScaling, scaling, bottomSCaling,
						borderSize, backgroundColor, this.scaleFactor,
						activity.slotTurns,
						activity.videoPath);
			} else if (activity.gridNumber == 11) {
				command = activity.ffmpeg.buildGrid11Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, topScaling, scaling, bottomSCaling,
						borderSize, backgroundColor, this.scaleFactor,
						activity.slotTurns,
						activity.videoPath);
			} else if (activity.gridNumber == 12) {
				command = activity.ffmpeg.buildGrid12Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, topScaling, scaling, bottomSCaling,
						borderSize, backgroundColor, this.scaleFactor,
						activity.slotTurns,
						activity.videoPath);
			} else if (activity.gridNumber == 13) {
				command = activity.ffmpeg.buildGrid13Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, topScaling, scaling, bottomSCaling,
						borderSize, backgroundColor, this.scaleFactor,
						activity.slotTurns,
						activity.videoPath);
			} else if (activity.gridNumber == 14) {
				command = activity.ffmpeg.buildGrid14Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, topScaling, scaling, bottomSCaling,
						borderSize, backgroundColor, this.scaleFactor,
						activity.slotTurns,
						activity.videoPath);
			} else if (activity.gridNumber == 15) {
				command = activity.ffmpeg.buildGrid15Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, topScaling, scaling, bottomSCaling,
						borderSize, backgroundColor, this.scaleFactor,
						activity.slotTurns,
						activity.videoPath);
			} else if (activity.gridNumber == 16) {
				// Grids 16 to 38 pass four paths and transforms; fifthInputPath and fifthScaling
				// are not passed.
				command = activity.ffmpeg.buildGrid16Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, fourthInputPath, topScaling, scaling,
						bottomSCaling, fourthScaling, borderSize, backgroundColor,
						this.scaleFactor, activity.slotTurns,
						activity.videoPath);
			} else if (activity.gridNumber == 17) {
				command = activity.ffmpeg.buildGrid17Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, fourthInputPath, topScaling, scaling,
						bottomSCaling, fourthScaling, borderSize, backgroundColor,
						this.scaleFactor, activity.slotTurns,
						activity.videoPath);
			} else if (activity.gridNumber == 18) {
				command = activity.ffmpeg.buildGrid18Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, fourthInputPath, topScaling, scaling,
						bottomSCaling, fourthScaling, borderSize, backgroundColor,
						this.scaleFactor, activity.slotTurns,
						activity.videoPath);
			} else if (activity.gridNumber == 19) {
				command = activity.ffmpeg.buildGrid19Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, fourthInputPath, topScaling, scaling,
						bottomSCaling, fourthScaling, borderSize, backgroundColor,
						this.scaleFactor, activity.slotTurns,
						activity.videoPath);
			} else if (activity.gridNumber == 20) {
				command = activity.ffmpeg.buildGrid20Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, fourthInputPath, topScaling, scaling,
						bottomSCaling, fourthScaling, borderSize, backgroundColor,
						this.scaleFactor, activity.slotTurns,
						activity.videoPath);
			} else if (activity.gridNumber == 21) {
				command = activity.ffmpeg.buildGrid21Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, fourthInputPath, topScaling, scaling,
						bottomSCaling, fourthScaling, borderSize, backgroundColor,
						this.scaleFactor, activity.slotTurns,
						activity.videoPath);
			} else if (activity.gridNumber == 22) {
				command = activity.ffmpeg.buildGrid22Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, fourthInputPath, topScaling, scaling,
						bottomSCaling, fourthScaling, borderSize, backgroundColor,
						this.scaleFactor, activity.slotTurns,
						activity.videoPath);
			} else if (activity.gridNumber == 23) {
				command = activity.ffmpeg.buildGrid23Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, fourthInputPath, topScaling, scaling,
						bottomSCaling, fourthScaling, borderSize, backgroundColor,
						this.scaleFactor, activity.slotTurns,
						activity.videoPath);
			} else if (activity.gridNumber == 24) {
				command = activity.ffmpeg.buildGrid24Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, fourthInputPath, topScaling, scaling,
						bottomSCaling, fourthScaling, borderSize, backgroundColor,
						this.scaleFactor, activity.slotTurns,
						activity.videoPath);
			} else if (activity.gridNumber == 25) {
				command = activity.ffmpeg.buildGrid25Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, fourthInputPath, topScaling, scaling,
						bottomSCaling, fourthScaling, borderSize, backgroundColor,
						this.scaleFactor, activity.slotTurns,
						activity.videoPath);
			} else if (activity.gridNumber == 26) {
				command = activity.ffmpeg.buildGrid26Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, fourthInputPath, topScaling, scaling,
						bottomSCaling, fourthScaling, borderSize, backgroundColor,
						this.scaleFactor, activity.slotTurns,
						activity.videoPath);
			} else if (activity.gridNumber == 27) {
				command = activity.ffmpeg.buildGrid27Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, fourthInputPath, topScaling, scaling,
						bottomSCaling, fourthScaling, borderSize, backgroundColor,
						this.scaleFactor, activity.slotTurns,
						activity.videoPath);
			} else if (activity.gridNumber == 28) {
				command = activity.ffmpeg.buildGrid28Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, fourthInputPath, topScaling, scaling,
						bottomSCaling, fourthScaling, borderSize, backgroundColor,
						this.scaleFactor, activity.slotTurns,
						activity.videoPath);
			} else if (activity.gridNumber == 29) {
				command = activity.ffmpeg.buildGrid29Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, fourthInputPath, topScaling, scaling,
						bottomSCaling, fourthScaling, borderSize, backgroundColor,
						this.scaleFactor, activity.slotTurns,
						activity.videoPath);
			} else if (activity.gridNumber == 30) {
				command = activity.ffmpeg.buildGrid30Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, fourthInputPath, topScaling, scaling,
						bottomSCaling, fourthScaling, borderSize, backgroundColor,
						this.scaleFactor, activity.slotTurns,
						activity.videoPath);
			} else if (activity.gridNumber == 31) {
				command = activity.ffmpeg.buildGrid31Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, fourthInputPath, topScaling, scaling,
						bottomSCaling, fourthScaling, borderSize, backgroundColor,
						this.scaleFactor, activity.slotTurns,
						activity.videoPath);
			} else if (activity.gridNumber == 32) {
				command = activity.ffmpeg.buildGrid32Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, fourthInputPath, topScaling, scaling,
						bottomSCaling, fourthScaling, borderSize, backgroundColor,
						this.scaleFactor, activity.slotTurns,
						activity.videoPath);
			} else if (activity.gridNumber == 33) {
				command = activity.ffmpeg.buildGrid33Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, fourthInputPath, topScaling, scaling,
						bottomSCaling, fourthScaling, borderSize, backgroundColor,
						this.scaleFactor, activity.slotTurns,
						activity.videoPath);
			} else if (activity.gridNumber == 34) {
				command = activity.ffmpeg.buildGrid34Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, fourthInputPath, topScaling, scaling,
						bottomSCaling, fourthScaling, borderSize, backgroundColor,
						this.scaleFactor, activity.slotTurns,
						activity.videoPath);
			} else if (activity.gridNumber == 35) {
				command = activity.ffmpeg.buildGrid35Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, fourthInputPath, topScaling, scaling,
						bottomSCaling, fourthScaling, borderSize, backgroundColor,
						this.scaleFactor, activity.slotTurns,
						activity.videoPath);
			} else if (activity.gridNumber == 36) {
				command = activity.ffmpeg.buildGrid36Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, fourthInputPath, topScaling, scaling,
						bottomSCaling, fourthScaling, borderSize, backgroundColor,
						this.scaleFactor, activity.slotTurns,
						activity.videoPath);
			} else if (activity.gridNumber == 37) {
				command = activity.ffmpeg.buildGrid37Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, fourthInputPath, topScaling, scaling,
						bottomSCaling, fourthScaling, borderSize, backgroundColor,
						this.scaleFactor, activity.slotTurns,
						activity.videoPath);
			} else if (activity.gridNumber == 38) {
				command = activity.ffmpeg.buildGrid38Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, fourthInputPath, topScaling, scaling,
						bottomSCaling, fourthScaling, borderSize, backgroundColor,
						this.scaleFactor, activity.slotTurns,
						activity.videoPath);
			} else if (activity.gridNumber == 39) {
				// Grids 39 to 45 are the only branches that pass fifthInputPath and fifthScaling.
				command = activity.ffmpeg.buildGrid39Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, fourthInputPath, fifthInputPath,
						topScaling, scaling, bottomSCaling, fourthScaling,
						fifthScaling, borderSize, backgroundColor, this.scaleFactor,
						activity.slotTurns, activity.videoPath);
			} else if (activity.gridNumber == 40) {
				command = activity.ffmpeg.buildGrid40Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, fourthInputPath, fifthInputPath,
						topScaling, scaling, bottomSCaling, fourthScaling,
						fifthScaling, borderSize, backgroundColor, this.scaleFactor,
						activity.slotTurns, activity.videoPath);
			} else if (activity.gridNumber == 41) {
				command = activity.ffmpeg.buildGrid41Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, fourthInputPath, fifthInputPath,
						topScaling, scaling, bottomSCaling, fourthScaling,
						fifthScaling, borderSize, backgroundColor, this.scaleFactor,
						activity.slotTurns, activity.videoPath);
			} else if (activity.gridNumber == 42) {
				command = activity.ffmpeg.buildGrid42Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, fourthInputPath, fifthInputPath,
						topScaling, scaling, bottomSCaling, fourthScaling,
						fifthScaling, borderSize, backgroundColor, this.scaleFactor,
						activity.slotTurns, activity.videoPath);
			} else if (activity.gridNumber == 43) {
				command = activity.ffmpeg.buildGrid43Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, fourthInputPath, fifthInputPath,
						topScaling, scaling, bottomSCaling, fourthScaling,
						fifthScaling, borderSize, backgroundColor, this.scaleFactor,
						activity.slotTurns, activity.videoPath);
			} else if (activity.gridNumber == 44) {
				command = activity.ffmpeg.buildGrid44Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, fourthInputPath, fifthInputPath,
						topScaling, scaling, bottomSCaling, fourthScaling,
						fifthScaling, borderSize, backgroundColor, this.scaleFactor,
						activity.slotTurns, activity.videoPath);
			} else if (activity.gridNumber == 45) {
				command = activity.ffmpeg.buildGrid45Command(activity.context,
						activity.screenSize, firstInputPath, secondInputPath,
						thirdInputPath, fourthInputPath, fifthInputPath,
						topScaling, scaling, bottomSCaling, fourthScaling,
						fifthScaling, borderSize, backgroundColor, this.scaleFactor,
						activity.slotTurns, activity.videoPath);
			}

		} catch (Exception e) {
			// A failing builder or transform read clears the result and shows the
			// insufficient-memory dialog on the UI thread. Execution still reaches the process
			// step below, where command is still null, so the second catch runs as well.
			activity.videoPath = null;
			activity.runOnUiThread(new InsufficientMemoryNotifier(this));
		}
		try {
			Process process;
			// The command list is started as given; its standard output is not read in this
			// method.
			process = new ProcessBuilder().command(command).start();
			InputStream errorStream;
			// Below 19 the dialog has no bar (see onPreExecute), so output is not parsed, only
			// drained so that the process never blocks on a full pipe. Keep this threshold in step
			// with the one there.
			errorStream = process.getErrorStream();
			if (activity.sdkVersion >= 19) {
				parseProgress(errorStream);
			} else {
				while (errorStream.read() != -1) {
				}
			}
			// 1 stays in place only if waiting fails. Any exit code but 0 counts as failure.
			int exitCode = 1;
			try {
				// Blocks until the process exits and returns its status; destroy runs only after
				// the wait has returned.
				exitCode = process.waitFor();
				process.destroy();
			} catch (InterruptedException e1) {
				// An interrupted wait counts as failure.
				activity.videoPath = null;
			} catch (Exception e1) {
			}
			logExitCode(exitCode);
			// Any nonzero code, including the 1 left after a failed wait, clears the result, so
			// onRenderFinished takes its error branch.
			if (exitCode != 0) {
				activity.videoPath = null;
			}
		} catch (Exception e) {
			// Covers a failed start, including a null command, and read errors in the drain loop.
			activity.videoPath = null;
			e.printStackTrace();
		}
		// Read after every failure path has had its chance to clear it, so this is the builder's
		// output path only when the command was built, started and exited with 0.
		return activity.videoPath;
	}

	/**
	 * Runs on the UI thread once renderVideo has returned; outputFile may be null.
	 */
	@SuppressLint({ "NewApi", "ShowToast" })
	protected void onRenderFinished(final String outputFile) {

		super.onPostExecute(outputFile);
		// Dismissed before any toast, dialog or new activity below appears.
		activity.progressDialog.dismiss();

		try {
			// Scan failures are ignored so that they cannot block the result handling.
			new MediaCleaner().scanWrittenFile(activity.context, outputFile, activity.sdkVersion);
		} catch (Exception e) {
		}

		// The retriever serves as a check that the output can be opened: setDataSource throws for
		// a null path or an unreadable file, and the null retriever then sends control to the
		// error branch.
		MediaMetadataRetriever retriever = null;
		try {
			retriever = new MediaMetadataRetriever();
			retriever.setDataSource(outputFile);
		} catch (Exception e) {
			retriever = null;
		}
		if (retriever != null) {
			VideoFrameLoader.release(retriever);

			// Only an output that opened is passed on, under the "filepath" extra.
			Intent intent = new Intent(activity.context, AddAudio.class);
			intent.putExtra("filepath", outputFile);
			activity.startActivity(intent);

		} else {
			// activity.context must be an Activity here, or the cast throws. A finishing activity
			// cannot show a dialog, so a short toast through the application context is used
			// instead.
			if (((Activity) activity.context).isFinishing()) {
				Toast.makeText(activity.getApplicationContext(),
						"Problem while making collage..", Toast.LENGTH_SHORT)
						.show();
			} else {
				activity.showMessageDialog("Sorry!,Problem while Rendering Collage.");
			}
		}

		// Reached after both the success branch and the error branch.
		MyGlobalClass.showInterstitialAd();

	}

	/**
	 * values[0] is the percent from parseProgress; it is published only at API 19 and above, where
	 * onPreExecute gives the dialog a horizontal bar.
	 */
	protected void updateProgress(final Integer... values) {
		// Update the progress dialog
		super.onProgressUpdate(values);
		activity.progressDialog.setProgress(values[0]);
	}

	@Override
	protected String doInBackground(String... params) {

		// Runs on a worker thread; the returned path reaches onPostExecute on the UI thread.
		return renderVideo(params);
	}

	@Override
	protected void onPostExecute(String result) {
		onRenderFinished(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Created on the UI thread before doInBackground starts and stored on the activity, where
		// updateProgress and onRenderFinished reach it.
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setTitle("Rendering Video");
		// "> 18" is the same threshold as ">= 19" in renderVideo: only then is there a 0 to 100
		// bar for the parsed progress to fill, and older devices get a plain message.
		if (activity.sdkVersion > 18) {
			activity.progressDialog.setMax(100);
			activity.progressDialog
					.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

		} else
			activity.progressDialog.setMessage("Please wait...");
		activity.progressDialog.setCanceledOnTouchOutside(false);
		activity.progressDialog.setIndeterminate(false);
		// Touch and back cannot close the dialog, so it stays until onRenderFinished dismisses it.
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();

	}

	@Override
	protected void onProgressUpdate(Integer... values) {

		updateProgress(values);
	}
}
