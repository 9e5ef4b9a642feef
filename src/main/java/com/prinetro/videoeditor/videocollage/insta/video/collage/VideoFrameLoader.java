/*
 * Loads a picked video into one of five collage slots on a background thread. onPreExecute shows a
 * progress dialog that cannot be cancelled. doInBackground calls loadFrame, which stores videoPath
 * in the slot chosen by activity.currentSlot, grabs one frame and writes a rotation prefix, a
 * transpose filter chain, into that slot's slotTurns entry. onPostExecute passes the frame to
 * showBitmap, which dismisses the dialog and places the frame in the matching cell. currentSlot is
 * read on both threads, so it has to stay fixed for the whole run.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Async task for loading video frames from a local path.
 */
class VideoFrameLoader extends AsyncTask {

    /**
     * Holds the video path for one slot. Which slot is filled comes from activity.currentSlot: 1
     * to 5 map to slotTurns index 0 to 4 and to the matching slot path field.
     */
    final SecondActivity activity;
    /**
     * Path of the chosen video; loadFrame copies it into the slot's path field before reading any
     * frame.
     */
    String videoPath = null;
    /**
     * Created in onPreExecute and dismissed in showBitmap; AsyncTask runs onPreExecute first, so
     * it is never null when it is dismissed.
     */
    private ProgressDialog progressDialog;
    /**
     * Used to build the progress dialog and each PanZoomView; the frame save in loadFrame uses
     * activity.context instead.
     */
    Context context;

    public VideoFrameLoader(SecondActivity activity, String videoPath, Context context) {
        this.activity = activity;
        this.videoPath = videoPath;
        this.context = context;
    }

    /**
     * Returns the video's rotation tag as text, such as "90", using its own retriever, which is
     * released before returning. extractMetadata gives null when the tag is absent, and
     * Integer.parseInt then throws inside loadFrame's try blocks.
     */
    @SuppressLint("NewApi")
    private String extractRotation(String data) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(data);
        String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        release(retriever);
        return rotation;
    }

    /**
     * Frees the retriever's native decoder. A failure to do so is ignored.
     */
    static void release(MediaMetadataRetriever retriever) {
        // The catch compiles only because release declares IOException in the SDK this code builds
        // against.
        try {
            retriever.release();
        } catch (IOException e) {
        }
    }

    /**
     * Runs on the worker thread. For currentSlot 1 to 5 it clears the slot's prefix, stores
     * videoPath, reads one frame's width and height and picks the prefix. Below API 17, portrait
     * frames use a saved-frame width check; from API 17, portrait and landscape frames both use
     * the rotation tag. Any other currentSlot changes nothing and returns null. The five branches
     * differ only in slot index and path field.
     */
    @SuppressLint("NewApi")
    protected Bitmap loadFrame(String... params) {
        // Stays null when currentSlot is outside 1 to 5; showBitmap then changes no cell either.
        Bitmap bitmap = null;

        if (activity.currentSlot == 1) {

            // Reset first so that a prefix left by a video picked earlier for this slot never
            // carries over; every later path either overwrites it or leaves it empty.
            activity.slotTurns[0] = "";
            activity.slotOnePath = videoPath;

            // Both the try path and the catch path below set these, so they hold a frame's size
            // before the checks that follow.
            int width, height;

            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(activity.slotOnePath);


            try {
                // getFrameAtTime() can return null, and then getHeight throws and the catch
                // retries at 1500 microseconds (1.5 ms) into the video.
                bitmap = retriever.getFrameAtTime();
                height = bitmap.getHeight();
                width = bitmap.getWidth();
            } catch (Exception ex) {
                bitmap = retriever.getFrameAtTime(1500);
                width = bitmap.getWidth();
                height = bitmap.getHeight();
            }
            // The retriever is released once the size is known; extractRotation opens its own.
            release(retriever);

            // Portrait frame, such as 720 wide by 1280 high: the prefix decides how this slot's
            // video is turned.
            if (height > width) {

                // The rotation metadata key is available only from API 17, so older devices save a
                // frame through activity.ffmpeg and compare its width with the retriever frame's
                // width.
                if (activity.sdkVersion < 17) {

                    try {
                        String inFile = activity.slotOnePath;
                        // Fixed file name at the external storage root; the same name is used for
                        // every slot.
                        String outFile = Environment.getExternalStorageDirectory() + "/videoFrame.png";
                        activity.ffmpeg.saveFrame(activity.context, inFile, outFile);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // inJustDecodeBounds fills outWidth and outHeight without decoding pixels;
                        // decodeFile returns no bitmap in this mode, and only the bounds are read.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(outFile, options);
                        int originalWidth = width;
                        // Example: a 720x1280 retriever frame against a saved frame 720 wide
                        // leaves the prefix empty; a saved frame 1280 wide means the two disagree,
                        // so one clockwise turn is set.
                        if (originalWidth == options.outWidth) {
                            activity.slotTurns[0] = "";
                        } else {
                            activity.slotTurns[0] = "transpose=1,";
                        }
                        // Removes the temporary frame once its width has been read.
                        new File(outFile).delete();

                    } catch (Exception ex) {
                        // Any failure in the saved-frame check falls back to one clockwise turn
                        // for a portrait frame.
                        activity.slotTurns[0] = "transpose=1,";
                    }

                } else {
                    // Read as text and parsed in each condition below; a null or non-numeric tag
                    // makes the first parseInt throw.
                    String rotation = extractRotation(activity.slotOnePath);

                    try {
                        // 90 gives one clockwise turn and 180 gives two transpose=2 steps. 270
                        // gives three clockwise turns (3 x 90 = 270). Any other value, such as 0,
                        // leaves the prefix empty. Every prefix ends in a comma.
                        if (Integer.parseInt(rotation) == 90) {
                            activity.slotTurns[0] = "transpose=1,";
                        } else if (Integer.parseInt(rotation) == 180) {
                            activity.slotTurns[0] = "transpose=2,transpose=2,";
                        } else if (Integer.parseInt(rotation) == 270) {
                            activity.slotTurns[0] = "transpose=1,transpose=1,transpose=1,";
                        }
                    } catch (Exception ex) {
                        // A missing or unreadable tag on a portrait frame falls back to one
                        // clockwise turn, unlike the landscape case below, which leaves the prefix
                        // empty.
                        activity.slotTurns[0] = "transpose=1,";
                    }
                }
            }

            // Landscape frames on API 17 and up get the same mapping, but a missing or
            // unreadable tag leaves the prefix empty.
            if (activity.sdkVersion >= 17) {
                // Square frames, width equal to height, match neither this branch nor the portrait
                // one, so their prefix stays empty.
                if (width > height) {
                    String rotation = extractRotation(activity.slotOnePath);

                    try {
                        if (Integer.parseInt(rotation) == 90) {
                            activity.slotTurns[0] = "transpose=1,";
                        } else if (Integer.parseInt(rotation) == 180) {
                            activity.slotTurns[0] = "transpose=2,transpose=2,";
                        } else if (Integer.parseInt(rotation) == 270) {
                            activity.slotTurns[0] = "transpose=1,transpose=1,transpose=1,";
                        }
                    } catch (Exception ex) {
                        activity.slotTurns[0] = "";
                    }
                }
            }

        } else if (activity.currentSlot == 2) {

            // Slot 2 repeats the slot 1 steps with slotTurns[1] and slotTwoPath.
            activity.slotTurns[1] = "";
            activity.slotTwoPath = videoPath;

            int width, height;

            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(activity.slotTwoPath);


            try {
                bitmap = retriever.getFrameAtTime();
                height = bitmap.getHeight();
                width = bitmap.getWidth();
            } catch (Exception ex) {
                bitmap = retriever.getFrameAtTime(1500);
                width = bitmap.getWidth();
                height = bitmap.getHeight();
            }
            release(retriever);

            // Same portrait choice as slot 1: the saved-frame check below API 17, the rotation tag
            // from API 17.
            if (height > width) {

                if (activity.sdkVersion < 17) {

                    try {
                        String inFile = activity.slotTwoPath;
                        String outFile = Environment.getExternalStorageDirectory() + "/videoFrame.png";
                        activity.ffmpeg.saveFrame(activity.context, inFile, outFile);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(outFile, options);
                        int originalWidth = width;
                        if (originalWidth == options.outWidth) {
                            activity.slotTurns[1] = "";
                        } else {
                            activity.slotTurns[1] = "transpose=1,";
                        }
                        new File(outFile).delete();

                    } catch (Exception ex) {
                        activity.slotTurns[1] = "transpose=1,";
                    }

                } else {
                    String rotation = extractRotation(activity.slotTwoPath);

                    try {
                        if (Integer.parseInt(rotation) == 90) {
                            activity.slotTurns[1] = "transpose=1,";
                        } else if (Integer.parseInt(rotation) == 180) {
                            activity.slotTurns[1] = "transpose=2,transpose=2,";
                        } else if (Integer.parseInt(rotation) == 270) {
                            activity.slotTurns[1] = "transpose=1,transpose=1,transpose=1,";
                        }
                    } catch (Exception ex) {
                        activity.slotTurns[1] = "transpose=1,";
                    }
                }
            }

            // Same landscape mapping as slot 1, where an unreadable tag leaves slotTurns[1] empty.
            if (activity.sdkVersion >= 17) {
                if (width > height) {
                    String rotation = extractRotation(activity.slotTwoPath);

                    try {
                        if (Integer.parseInt(rotation) == 90) {
                            activity.slotTurns[1] = "transpose=1,";
                        } else if (Integer.parseInt(rotation) == 180) {
                            activity.slotTurns[1] = "transpose=2,transpose=2,";
                        } else if (Integer.parseInt(rotation) == 270) {
                            activity.slotTurns[1] = "transpose=1,transpose=1,transpose=1,";
                        }
                    } catch (Exception ex) {
                        activity.slotTurns[1] = "";
                    }
                }
            }
        } else if (activity.currentSlot == 3) {

            // Slot 3 repeats the slot 1 steps with slotTurns[2] and slotThreePath.
            activity.slotTurns[2] = "";
            activity.slotThreePath = videoPath;

            int width, height;

            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(activity.slotThreePath);


            try {
                bitmap = retriever.getFrameAtTime();
                height = bitmap.getHeight();
                width = bitmap.getWidth();
            } catch (Exception ex) {
                bitmap = retriever.getFrameAtTime(1500);
                width = bitmap.getWidth();
                height = bitmap.getHeight();
            }
            release(retriever);

            if (height > width) {

                if (activity.sdkVersion < 17) {

                    try {
                        String inFile = activity.slotThreePath;
                        String outFile = Environment.getExternalStorageDirectory() + "/videoFrame.png";
                        activity.ffmpeg.saveFrame(activity.context, inFile, outFile);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(outFile, options);
                        int originalWidth = width;
                        if (originalWidth == options.outWidth) {
                            activity.slotTurns[2] = "";
                        } else {
                            activity.slotTurns[2] = "transpose=1,";
                        }
                        new File(outFile).delete();

                    } catch (Exception ex) {
                        activity.slotTurns[2] = "transpose=1,";
                    }

                } else {
                    String rotation = extractRotation(activity.slotThreePath);

                    try {
                        if (Integer.parseInt(rotation) == 90) {
                            activity.slotTurns[2] = "transpose=1,";
                        } else if (Integer.parseInt(rotation) == 180) {
                            activity.slotTurns[2] = "transpose=2,transpose=2,";
                        } else if (Integer.parseInt(rotation) == 270) {
                            activity.slotTurns[2] = "transpose=1,transpose=1,transpose=1,";
                        }
                    } catch (Exception ex) {
                        activity.slotTurns[2] = "transpose=1,";
                    }
                }
            }

            if (activity.sdkVersion >= 17) {
                if (width > height) {
                    String rotation = extractRotation(activity.slotThreePath);

                    try {
                        if (Integer.parseInt(rotation) == 90) {
                            activity.slotTurns[2] = "transpose=1,";
                        } else if (Integer.parseInt(rotation) == 180) {
                            activity.slotTurns[2] = "transpose=2,transpose=2,";
                        } else if (Integer.parseInt(rotation) == 270) {
                            activity.slotTurns[2] = "transpose=1,transpose=1,transpose=1,";
                        }
                    } catch (Exception ex) {
                        activity.slotTurns[2] = "";
                    }
                }
            }
        } else if (activity.currentSlot == 4) {

            // Slot 4 repeats the slot 1 steps with slotTurns[3] and slotFourPath.
            activity.slotTurns[3] = "";
            activity.slotFourPath = videoPath;

            int width, height;

            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(activity.slotFourPath);


            try {
                bitmap = retriever.getFrameAtTime();
                height = bitmap.getHeight();
                width = bitmap.getWidth();
            } catch (Exception ex) {
                bitmap = retriever.getFrameAtTime(1500);
                width = bitmap.getWidth();
                height = bitmap.getHeight();
            }
            release(retriever);

            if (height > width) {

                if (activity.sdkVersion < 17) {

                    try {
                        String inFile = activity.slotFourPath;
                        String outFile = Environment.getExternalStorageDirectory() + "/videoFrame.png";
                        activity.ffmpeg.saveFrame(activity.context, inFile, outFile);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(outFile, options);
                        int originalWidth = width;
                        if (originalWidth == options.outWidth) {
                            activity.slotTurns[3] = "";
                        } else {
                            activity.slotTurns[3] = "transpose=1,";
                        }
                        new File(outFile).delete();

                    } catch (Exception ex) {
                        activity.slotTurns[3] = "transpose=1,";
                    }

                } else {
                    String rotation = extractRotation(activity.slotFourPath);

                    try {
                        if (Integer.parseInt(rotation) == 90) {
                            activity.slotTurns[3] = "transpose=1,";
                        } else if (Integer.parseInt(rotation) == 180) {
                            activity.slotTurns[3] = "transpose=2,transpose=2,";
                        } else if (Integer.parseInt(rotation) == 270) {
                            activity.slotTurns[3] = "transpose=1,transpose=1,transpose=1,";
                        }
                    } catch (Exception ex) {
                        activity.slotTurns[3] = "transpose=1,";
                    }
                }
            }

            if (activity.sdkVersion >= 17) {
                if (width > height) {
                    String rotation = extractRotation(activity.slotFourPath);

                    try {
                        if (Integer.parseInt(rotation) == 90) {
                            activity.slotTurns[3] = "transpose=1,";
                        } else if (Integer.parseInt(rotation) == 180) {
                            activity.slotTurns[3] = "transpose=2,transpose=2,";
                        } else if (Integer.parseInt(rotation) == 270) {
                            activity.slotTurns[3] = "transpose=1,transpose=1,transpose=1,";
                        }
                    } catch (Exception ex) {
                        activity.slotTurns[3] = "";
                    }
                }
            }
        } else if (activity.currentSlot == 5) {

            // Slot 5 repeats the slot 1 steps with slotTurns[4] and slotFivePath.
            activity.slotTurns[4] = "";
            activity.slotFivePath = videoPath;

            int width, height;

            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(activity.slotFivePath);


            try {
                bitmap = retriever.getFrameAtTime();
                height = bitmap.getHeight();
                width = bitmap.getWidth();
            } catch (Exception ex) {
                bitmap = retriever.getFrameAtTime(1500);
                width = bitmap.getWidth();
                height = bitmap.getHeight();
            }
            release(retriever);

            if (height > width) {

                if (activity.sdkVersion < 17) {

                    try {
                        String inFile = activity.slotFivePath;
                        String outFile = Environment.getExternalStorageDirectory() + "/videoFrame.png";
                        activity.ffmpeg.saveFrame(activity.context, inFile, outFile);
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(outFile, options);
                        int originalWidth = width;
                        if (originalWidth == options.outWidth) {
                            activity.slotTurns[4] = "";
                        } else {
                            activity.slotTurns[4] = "transpose=1,";
                        }
                        new File(outFile).delete();

                    } catch (Exception ex) {
                        activity.slotTurns[4] = "transpose=1,";
                    }

                } else {
                    String rotation = extractRotation(activity.slotFivePath);

                    try {
                        if (Integer.parseInt(rotation) == 90) {
                            activity.slotTurns[4] = "transpose=1,";
                        } else if (Integer.parseInt(rotation) == 180) {
                            activity.slotTurns[4] = "transpose=2,transpose=2,";
                        } else if (Integer.parseInt(rotation) == 270) {
                            activity.slotTurns[4] = "transpose=1,transpose=1,transpose=1,";
                        }
                    } catch (Exception ex) {
                        activity.slotTurns[4] = "transpose=1,";
                    }
                }
            }

            if (activity.sdkVersion >= 17) {
                if (width > height) {
                    String rotation = extractRotation(activity.slotFivePath);

                    try {
                        if (Integer.parseInt(rotation) == 90) {
                            activity.slotTurns[4] = "transpose=1,";
                        } else if (Integer.parseInt(rotation) == 180) {
                            activity.slotTurns[4] = "transpose=2,transpose=2,";
                        } else if (Integer.parseInt(rotation) == 270) {
                            activity.slotTurns[4] = "transpose=1,transpose=1,transpose=1,";
                        }
                    } catch (Exception ex) {
                        activity.slotTurns[4] = "";
                    }
                }
            }
        }
        // Goes back through doInBackground to onPostExecute, and from there to showBitmap.
        return bitmap;
    }

    /**
     * Runs on the UI thread through onPostExecute. currentSlot is read again here, so it must not
     * change while the task runs, or the frame goes to another cell. The new PanZoomView takes
     * the place of whatever the cell showed before.
     */
    protected void showBitmap(final Bitmap bitmap) {
        // AsyncTask's default onPostExecute does nothing; the dialog is dismissed before any cell
        // changes.
        super.onPostExecute(bitmap);
        progressDialog.dismiss();

        if (activity.currentSlot == 1) {
            activity.firstCell.setBackgroundColor(Color.WHITE);
            // A new PanZoomView is built for each load, so pan and zoom state from an earlier
            // video in this cell is not kept.
            PanZoomView touchView = new PanZoomView(context);
            touchView.setImageBitmap(bitmap);
            activity.firstCell.removeAllViews();
            activity.firstCell.addView(touchView);
        } else if (activity.currentSlot == 2) {
            activity.secondCell.setBackgroundColor(Color.WHITE);
            PanZoomView touchView = new PanZoomView(context);
            touchView.setImageBitmap(bitmap);
            activity.secondCell.removeAllViews();
            activity.secondCell.addView(touchView);
        } else if (activity.currentSlot == 3) {
            activity.thirdCell.setBackgroundColor(Color.WHITE);
            PanZoomView touchView = new PanZoomView(context);
            touchView.setImageBitmap(bitmap);
            activity.thirdCell.removeAllViews();
            activity.thirdCell.addView(touchView);
        } else if (activity.currentSlot == 4) {
            // Slots 4 and 5 place the frame in fourthCell and fifthCell.
            PanZoomView touchView = new PanZoomView(context);
            touchView.setImageBitmap(bitmap);
            // Here the background is set after the view is created; the outcome is the same as in
            // slots 1 to 3, because the view is attached only by addView.
            activity.fourthCell.setBackgroundColor(Color.WHITE);
            activity.fourthCell.removeAllViews();
            activity.fourthCell.addView(touchView);
        } else if (activity.currentSlot == 5) {
            PanZoomView touchView = new PanZoomView(context);
            touchView.setImageBitmap(bitmap);
            activity.fifthCell.setBackgroundColor(Color.WHITE);
            activity.fifthCell.removeAllViews();
            activity.fifthCell.addView(touchView);
        }
    }

    /**
     * Runs on AsyncTask's worker thread, so the slot path and slotTurns writes in loadFrame happen
     * off the UI thread.
     */
    @Override
    protected Object doInBackground(Object... params) {
        // loadFrame does not read the params.
        return loadFrame();
    }

    /**
     * Runs on the UI thread after doInBackground returns; the cast holds because doInBackground
     * returns only loadFrame's Bitmap or null.
     */
    @Override
    protected void onPostExecute(Object result) {
        showBitmap((Bitmap) result);
    }

    /**
     * Runs on the UI thread before doInBackground starts.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Importing  Video");
        progressDialog.setMessage("please wait...");
        // With touch-outside and back both disabled, the dialog stays until showBitmap dismisses
        // it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
