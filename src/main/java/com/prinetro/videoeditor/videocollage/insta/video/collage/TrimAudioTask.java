package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.Log;

import java.io.InputStream;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Pattern;

/**
 * Runs the trim command as an external process off the UI thread and shows progress in a dialog.
 * TrimAudio gets the output path, or null on failure.
 */
class TrimAudioTask extends AsyncTask {
    final TrimAudio trimAudio;
    private int duration;
    private String inputPath;
    private List<String> command;
    private String outputName;
    private String outputPath;
    private ProgressDialog progressDialog;
    private int startTime;

    /**
     * Both strings must parse as ints; the duration is end less start. If either fails, start
     * falls back to 0 and duration to 15.
     */
    public TrimAudioTask(TrimAudio trimAudio, Context context, String trimStart, String trimEnd, String inputPathArg, String outputNameArg) {
        this.trimAudio = trimAudio;
        this.command = null;
        try {
            this.startTime = Integer.parseInt(trimStart);
            this.duration = Integer.parseInt(trimEnd) - this.startTime;
        } catch (NumberFormatException e) {
            this.startTime = 0;
            this.duration = 15;
        }
        this.inputPath = inputPathArg;
        this.outputName = outputNameArg;
    }

    /**
     * Finds every "time=" value such as "00:00:07.50" and reports it as a percent of the trimmed
     * duration: 7.5 s of 15 s gives 7.5 / 15 * 100 = 50. "time=N/A" and negative times do not
     * match. Any parse error stops the reading.
     */
    private void readProgress(InputStream stream) {
        try {
            String token;
            String[] parts;
            Scanner s = new Scanner(stream);
            Log.e("duration pattern >>>>>>>>>>>>>>>>>>>> ", "" + this.duration);
            for (token = s.findWithinHorizon(Pattern.compile("(?<=time=)[\\d:.]+"), 0); token != null; token = s.findWithinHorizon(Pattern.compile("(?<=time=)[\\d:.]+"), 0)) {
                parts = token.split(":");
                Log.e("time pattern >>>>>>>>>>>>>>>>>>>> ", "" + ((((double) (Integer.parseInt(parts[0]) * 3600)) + Integer.parseInt(parts[1]) * 60 + Double.parseDouble(parts[2])) / this.duration));
                publishProgress(new Integer[]{Integer.valueOf((int) (((((double) (Integer.parseInt(parts[0]) * 3600)) + Integer.parseInt(parts[1]) * 60 + Double.parseDouble(parts[2])) / this.duration) * 100.0d))});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected String trim(String... values) {
        int inputPathLength = this.inputPath.length();
        // The output goes into tempDirPath with the input's last three characters as extension, so
        // "song.mp3" yields an .mp3 file. The input path needs at least three characters.
        this.outputPath = new StringBuilder(String.valueOf(this.trimAudio.tempDirPath)).append("/").append(this.outputName).append(".").append(this.inputPath.substring(inputPathLength - 3, inputPathLength)).toString();
        this.command = this.trimAudio.ffmpeg.buildTrimCommand(this.trimAudio.activity, this.inputPath, this.startTime, this.duration, this.outputPath);
        try {
            Process process = new ProcessBuilder().command(this.command).start();
            // Progress is read only on API 19 and up, matching the determinate dialog set in
            // onPreExecute; below that the stream is drained unparsed. Reading the stream to its
            // end comes before waitFor.
            if (this.trimAudio.sdkVersion >= 19) {
                readProgress(process.getErrorStream());
            } else {
                while (process.getErrorStream().read() != -1) {
                }
            }
            // retValue stays 1 if waiting throws, and outputPath is then null.
            int retValue = 1;
            try {
                retValue = process.waitFor();
                process.destroy();
            } catch (Throwable th) {
                this.outputPath = null;
                Log.e("SecondActivity", "Process interrupted!", th);
            }
            TrimAudio.callLogExitCode(this.trimAudio, retValue);
        } catch (Exception e) {
            this.outputPath = null;
            e.printStackTrace();
        }
        // Null means the trim failed.
        return this.outputPath;
    }

    /**
     * A null result, or any failure while dismissing, scanning or opening the file, returns result
     * code 0 with the previous audioPath. Otherwise the new path is returned with -1 (RESULT_OK).
     */
    protected void onTrimDone(String result) {
        super.onPostExecute(result);
        this.trimAudio.stopPlayer();
        try {
            this.progressDialog.dismiss();
            this.progressDialog = null;
            new MediaCleaner().scanWrittenFile(this.trimAudio.activity, result, this.trimAudio.sdkVersion);
            // Opening the output as a data source checks it is usable. A throw here counts as
            // failure. The player is released either way.
            MediaPlayer check = new MediaPlayer();
            try {
                check.setDataSource(result);
            } finally {
                check.release();
            }
        } catch (Exception e) {
            result = null;
        }
        if (result != null) {
            this.trimAudio.audioPath = result;
            Intent i = new Intent();
            i.putExtra("audioPath", this.trimAudio.audioPath);
            this.trimAudio.setResult(Activity.RESULT_OK, i);
            this.trimAudio.finish();
            return;
        }
        Intent j = new Intent();
        j.putExtra("audioPath", this.trimAudio.audioPath);
        this.trimAudio.setResult(Activity.RESULT_CANCELED, j);
        this.trimAudio.finish();
    }

    protected void updateProgress(Integer... updated) {
        super.onProgressUpdate(updated);
        this.progressDialog.setProgress(updated[0].intValue());
    }

    @Override
    protected Object doInBackground(Object... params) {
        return trim((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onTrimDone((String) result);
    }

    /**
     * The user cannot dismiss the dialog. On API 19 and up it is a horizontal bar with max 100;
     * below that it shows only a message.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = new ProgressDialog(this.trimAudio);
        this.progressDialog.setTitle("Trimming Audio");
        if (this.trimAudio.sdkVersion > 18) {
            this.progressDialog.setMax(100);
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        } else {
            this.progressDialog.setMessage("Please wait...");
        }
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        updateProgress((Integer[]) values);
    }
}
