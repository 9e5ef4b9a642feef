/*
 * Shows a screen of 45 buttons. Tapping one opens SecondActivity with that button's number as the
 * "gridNum" extra. onCreate wires everything in a fixed order: window flags, the layout, an ad
 * view that is either loaded or collapsed depending on connectivity, the display width, the marker
 * bitmaps, the image views, fifteen table rows, the click listeners, the row padding, and finally
 * the gesture detector. Every touch passes through dispatchTouchEvent to that detector. The
 * clickPending flag and a delayed runnable limit how often launches can happen, and onDestroy
 * releases the ad view and empties the view tree.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.NativeExpressAdView;

/**
 * The one instance serves as the click listener for all 45 buttons, and onClick tells them apart
 * by view id.
 */
public class MainActivity extends Activity implements View.OnClickListener {
    private final int thumbHeight = 120;
    private final int thumbSpacing = 200;
    private final int thumbWidth = 250;
    ViewFlipper flipper = null;
    private NativeExpressAdView adView;
    /**
     * Both bitmaps are decoded once in onCreate and the same objects are reused across the five
     * image views. Green marks the chosen slot and white marks the others.
     */
    private Bitmap whiteBitmap, greenBitmap;
    /**
     * Stays 0 until a button is clicked, then holds 1 to 45. A click from an id with no matching
     * case keeps whatever value was there before.
     */
    private int selectedIndex = 0;
    // Guards against launching the next screen twice; reset by ClearMainFlagRunnable
    boolean clickPending = false;
    private GestureDetector gestureDetector = null;
    /**
     * Physical pixels from the default display, not density-independent units, so the thresholds
     * in applyRowPadding compare raw pixel counts.
     */
    private int screenWidth;
    /**
     * The five indicator images that highlightFirstSet and highlightSecondSet repaint.
     */
    private ImageView firstImage, secondImage, fourthImage, thirdImage, fifthImage;
    private Context context;

    /**
     * Assigned by findTableRows. That call must happen before applyRowPadding, or the first
     * setPadding call throws a NullPointerException.
     */
    private TableRow row5Col1, row5Col2, row5Col3, row4Col1, row4Col2, row4Col3, row3Col1, row3Col2, row3Col3, row2Col1, row2Col2, row2Col3, row1Col1, row1Col2, row1Col3;

    /**
     * Each id registered here needs a matching case in onClick. Without one, the tap still
     * launches, but with the previous selectedIndex. The Button cast throws ClassCastException if
     * the layout element with that id is another widget type.
     */
    private void setupImageButtons() {
        ((Button) findViewById(R.id.Image1)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image2)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image3)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image4)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image5)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image6)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image7)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image8)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image9)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image10)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image11)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image12)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image13)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image14)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image15)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image16)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image17)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image18)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image19)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image20)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image21)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image22)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image23)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image24)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image25)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image26)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image27)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image28)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image29)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image30)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image31)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image32)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image33)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image34)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image35)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image36)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image37)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image38)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image39)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image40)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image41)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image42)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image43)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image44)).setOnClickListener(this);
        ((Button) findViewById(R.id.Image45)).setOnClickListener(this);
    }


    /**
     * Walks the tree depth-first. It clears each background drawable's callback so the drawable
     * stops pointing back at its view, then empties every group. A null argument throws, and
     * onDestroy's catch absorbs that.
     */
    private void recycleViewTree(View v) {
        if (v.getBackground() != null)
            v.getBackground().setCallback(null);

        if (v instanceof ViewGroup) {
            // The recursion must finish before removeAllViews. Once the children are removed,
            // getChildCount returns 0 and they would never be visited.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                recycleViewTree(((ViewGroup) v).getChildAt(i));

            ((ViewGroup) v).removeAllViews();
        }
    }

    /**
     * X moves from -1.0 to 0.0 of the parent's width: the view starts one full width to the left
     * and ends at rest. Y stays at 0 throughout.
     */
    final Animation createSlideInFromLeft() {
        Animation inFromLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, -1.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        // All four slide animations last 500 ms, so incoming and outgoing views stay in step when
        // paired.
        inFromLeft.setDuration(500); // in ms
        // The accelerate curve starts slowly and speeds up toward the end of the 500 ms.
        inFromLeft.setInterpolator(new AccelerateInterpolator());
        return inFromLeft;
    }

    /**
     * Mirror of createSlideInFromLeft: X runs from +1.0 to 0.0, so the view enters from one parent
     * width to the right.
     */
    final Animation createSlideInFromRight() {
        Animation inFromRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        inFromRight.setDuration(500);
        inFromRight.setInterpolator(new AccelerateInterpolator());
        return inFromRight;
    }

    /**
     * Picks a bottom padding from the pixel width, with the upper bound of each band inclusive.
     * For example, 320 gives 20, 480 gives 25, 720 gives 30, and 1080 falls in the last band and
     * gives 35. A width of 240 or less matches no branch, so the padding from the layout is left
     * unchanged.
     */
    private void applyRowPadding(int screenWidth) {
        if (screenWidth > 240 && screenWidth <= 320) {
            // setPadding replaces all four sides. Any left, top or right padding from the layout
            // is therefore reset to 0, and only the bottom value carries meaning.
            row5Col1.setPadding(0, 0, 0, 20);
            row5Col2.setPadding(0, 0, 0, 20);
            row5Col3.setPadding(0, 0, 0, 20);
            row4Col1.setPadding(0, 0, 0, 20);
            row4Col2.setPadding(0, 0, 0, 20);
            row4Col3.setPadding(0, 0, 0, 20);
            row3Col1.setPadding(0, 0, 0, 20);
            row3Col2.setPadding(0, 0, 0, 20);
            row3Col3.setPadding(0, 0, 0, 20);
            row2Col1.setPadding(0, 0, 0, 20);
            row2Col2.setPadding(0, 0, 0, 20);
            row2Col3.setPadding(0, 0, 0, 20);
            row1Col1.setPadding(0, 0, 0, 20);
            row1Col2.setPadding(0, 0, 0, 20);
            row1Col3.setPadding(0, 0, 0, 20);


        } else if (screenWidth > 320 && screenWidth <= 480) {
            // Band for widths 321 to 480 pixels. For example, a 400-pixel display gets 25 pixels
            // of bottom padding on every row.
            row5Col1.setPadding(0, 0, 0, 25);
            row5Col2.setPadding(0, 0, 0, 25);
            row5Col3.setPadding(0, 0, 0, 25);
            row4Col1.setPadding(0, 0, 0, 25);
            row4Col2.setPadding(0, 0, 0, 25);
            row4Col3.setPadding(0, 0, 0, 25);
            row3Col1.setPadding(0, 0, 0, 25);
            row3Col2.setPadding(0, 0, 0, 25);
            row3Col3.setPadding(0, 0, 0, 25);
            row2Col1.setPadding(0, 0, 0, 25);
            row2Col2.setPadding(0, 0, 0, 25);
            row2Col3.setPadding(0, 0, 0, 25);
            row1Col1.setPadding(0, 0, 0, 25);
            row1Col2.setPadding(0, 0, 0, 25);
            row1Col3.setPadding(0, 0, 0, 25);
        } else if (screenWidth > 480 && screenWidth <= 720) {
            // Band for widths 481 to 720 pixels, at 30 pixels each.
            row5Col1.setPadding(0, 0, 0, 30);
            row5Col2.setPadding(0, 0, 0, 30);
            row5Col3.setPadding(0, 0, 0, 30);
            row4Col1.setPadding(0, 0, 0, 30);
            row4Col2.setPadding(0, 0, 0, 30);
            row4Col3.setPadding(0, 0, 0, 30);
            row3Col1.setPadding(0, 0, 0, 30);
            row3Col2.setPadding(0, 0, 0, 30);
            row3Col3.setPadding(0, 0, 0, 30);
            row2Col1.setPadding(0, 0, 0, 30);
            row2Col2.setPadding(0, 0, 0, 30);
            row2Col3.setPadding(0, 0, 0, 30);
            row1Col1.setPadding(0, 0, 0, 30);
            row1Col2.setPadding(0, 0, 0, 30);
            row1Col3.setPadding(0, 0, 0, 30);
        } else if (screenWidth > 720) {
            // Any width above 720 pixels gets 35, with no further steps for wider displays.
            row5Col1.setPadding(0, 0, 0, 35);
            row5Col2.setPadding(0, 0, 0, 35);
            row5Col3.setPadding(0, 0, 0, 35);
            row4Col1.setPadding(0, 0, 0, 35);
            row4Col2.setPadding(0, 0, 0, 35);
            row4Col3.setPadding(0, 0, 0, 35);
            row3Col1.setPadding(0, 0, 0, 35);
            row3Col2.setPadding(0, 0, 0, 35);
            row3Col3.setPadding(0, 0, 0, 35);
            row2Col1.setPadding(0, 0, 0, 35);
            row2Col2.setPadding(0, 0, 0, 35);
            row2Col3.setPadding(0, 0, 0, 35);
            row1Col1.setPadding(0, 0, 0, 35);
            row1Col2.setPadding(0, 0, 0, 35);
            row1Col3.setPadding(0, 0, 0, 35);
        }
    }

    /**
     * Moves from the resting position to one parent width to the left.
     */
    final Animation createSlideOutToLeft() {
        Animation outToLeft = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
                -1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        outToLeft.setDuration(500);
        outToLeft.setInterpolator(new AccelerateInterpolator());
        return outToLeft;
    }

    /**
     * The parameter shadows the field of the same name. onClick passes the field, so both hold the
     * same value. Code that reads the extra must use the key "gridNum".
     */
    private void startSecondActivity(int selectedIndex) {
        Intent i = new Intent(MainActivity.this, SecondActivity.class);
        i.putExtra("gridNum", selectedIndex);
        startActivity(i);
    }

    /**
     * X runs from 0.0 to +1.0 of the parent's width, so the view leaves toward the right edge.
     */
    final Animation createSlideOutToRight() {
        Animation outToRight = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT,
                +1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        outToRight.setDuration(500);
        outToRight.setInterpolator(new AccelerateInterpolator());
        return outToRight;
    }

    /**
     * Must run after setContentView. If an id is missing from the inflated layout, findViewById
     * returns null, the cast passes, and the failure only appears later in applyRowPadding.
     */
    private void findTableRows() {
        row5Col1 = (TableRow) findViewById(R.id.tableRow5_1);
        row5Col2 = (TableRow) findViewById(R.id.tableRow5_2);
        row5Col3 = (TableRow) findViewById(R.id.tableRow5_3);
        row1Col1 = (TableRow) findViewById(R.id.tableRow1_1);
        row1Col2 = (TableRow) findViewById(R.id.tableRow1_2);
        row1Col3 = (TableRow) findViewById(R.id.tableRow1_3);
        row2Col1 = (TableRow) findViewById(R.id.tableRow2_1);
        row2Col2 = (TableRow) findViewById(R.id.tableRow2_2);
        row2Col3 = (TableRow) findViewById(R.id.tableRow2_3);
        row3Col1 = (TableRow) findViewById(R.id.tableRow3_1);
        row3Col2 = (TableRow) findViewById(R.id.tableRow3_2);
        row3Col3 = (TableRow) findViewById(R.id.tableRow3_3);
        row4Col1 = (TableRow) findViewById(R.id.tableRow4_1);
        row4Col2 = (TableRow) findViewById(R.id.tableRow4_2);
        row4Col3 = (TableRow) findViewById(R.id.tableRow4_3);
    }

    /**
     * Maps i to one green image: 0 to second, 1 to third, 2 to fourth, 3 to fifth, 4 to first. For
     * example, i = 2 paints fourthImage green and the other four white. Any i outside 0..4 changes
     * nothing.
     */
    public void highlightFirstSet(int i) {
        if (i == 0) {
            // Every branch repaints all five images, so exactly one stays green no matter what was
            // shown before. This relies on onCreate having decoded both bitmaps and found all five
            // views.
            secondImage.setImageBitmap(greenBitmap);
            fifthImage.setImageBitmap(whiteBitmap);
            thirdImage.setImageBitmap(whiteBitmap);
            fourthImage.setImageBitmap(whiteBitmap);
            firstImage.setImageBitmap(whiteBitmap);
        } else if (i == 1) {
            thirdImage.setImageBitmap(greenBitmap);
            fifthImage.setImageBitmap(whiteBitmap);
            secondImage.setImageBitmap(whiteBitmap);
            fourthImage.setImageBitmap(whiteBitmap);
            firstImage.setImageBitmap(whiteBitmap);
        } else if (i == 2) {
            fourthImage.setImageBitmap(greenBitmap);
            fifthImage.setImageBitmap(whiteBitmap);
            secondImage.setImageBitmap(whiteBitmap);
            thirdImage.setImageBitmap(whiteBitmap);
            firstImage.setImageBitmap(whiteBitmap);

        } else if (i == 3) {
            fifthImage.setImageBitmap(greenBitmap);
            firstImage.setImageBitmap(whiteBitmap);
            secondImage.setImageBitmap(whiteBitmap);
            thirdImage.setImageBitmap(whiteBitmap);
            fourthImage.setImageBitmap(whiteBitmap);

        } else if (i == 4) {
            firstImage.setImageBitmap(greenBitmap);
            fifthImage.setImageBitmap(whiteBitmap);
            secondImage.setImageBitmap(whiteBitmap);
            thirdImage.setImageBitmap(whiteBitmap);
            fourthImage.setImageBitmap(whiteBitmap);
        }
    }

    /**
     * Same idea as highlightFirstSet, but the mapping is shifted by one slot: 0 to fifth, 1 to
     * first, 2 to second, 3 to third, 4 to fourth. For example, i = 0 lights fifthImage. Values
     * outside 0..4 leave the images untouched.
     */
    public void highlightSecondSet(int i) {
        if (i == 0) {
            fifthImage.setImageBitmap(greenBitmap);
            fourthImage.setImageBitmap(whiteBitmap);
            firstImage.setImageBitmap(whiteBitmap);
            secondImage.setImageBitmap(whiteBitmap);
            thirdImage.setImageBitmap(whiteBitmap);
        } else if (i == 1) {
            firstImage.setImageBitmap(greenBitmap);
            fourthImage.setImageBitmap(whiteBitmap);
            secondImage.setImageBitmap(whiteBitmap);
            thirdImage.setImageBitmap(whiteBitmap);
            fifthImage.setImageBitmap(whiteBitmap);

        } else if (i == 2) {
            secondImage.setImageBitmap(greenBitmap);
            fifthImage.setImageBitmap(whiteBitmap);
            firstImage.setImageBitmap(whiteBitmap);
            fourthImage.setImageBitmap(whiteBitmap);
            thirdImage.setImageBitmap(whiteBitmap);

        } else if (i == 3) {
            thirdImage.setImageBitmap(greenBitmap);
            fifthImage.setImageBitmap(whiteBitmap);
            firstImage.setImageBitmap(whiteBitmap);
            secondImage.setImageBitmap(whiteBitmap);
            fourthImage.setImageBitmap(whiteBitmap);

        } else if (i == 4) {
            fourthImage.setImageBitmap(greenBitmap);
            thirdImage.setImageBitmap(whiteBitmap);
            fifthImage.setImageBitmap(whiteBitmap);
            firstImage.setImageBitmap(whiteBitmap);
            secondImage.setImageBitmap(whiteBitmap);
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The call to super comes first so that buttons and other views still receive every event.
        // Its return value is discarded.
        super.dispatchTouchEvent(event);
        // Whether the event counts as handled depends only on the gesture detector's result. This
        // throws a NullPointerException if a touch arrives before onCreate has assigned the
        // detector.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void onClick(View view) {
        // Maps ids Image1 through Image45 to the numbers 1 through 45. For example, tapping Image7
        // sets selectedIndex to 7, which is then sent as gridNum = 7.
        switch (view.getId()) {
            case R.id.Image1:
                selectedIndex = 1;
                break;

            case R.id.Image2:
                selectedIndex = 2;
                break;

            case R.id.Image3:
                selectedIndex = 3;
                break;

            case R.id.Image4:
                selectedIndex = 4;
                break;

            case R.id.Image5:
                selectedIndex = 5;
                break;

            case R.id.Image6:
                selectedIndex = 6;
                break;

            case R.id.Image7:
                selectedIndex = 7;
                break;

            case R.id.Image8:
                selectedIndex = 8;
                break;

            case R.id.Image9:
                selectedIndex = 9;
                break;

            case R.id.Image10:
                selectedIndex = 10;
                break;

            case R.id.Image11:
                selectedIndex = 11;
                break;

            case R.id.Image12:
                selectedIndex = 12;
                break;

            case R.id.Image13:
                selectedIndex = 13;
                break;

            case R.id.Image14:
                selectedIndex = 14;
                break;

            case R.id.Image15:
                selectedIndex = 15;
                break;

            case R.id.Image16:
                selectedIndex = 16;
                break;

            case R.id.Image17:
                selectedIndex = 17;
                break;
            case R.id.Image18:
                selectedIndex = 18;
                break;
            case R.id.Image19:
                selectedIndex = 19;
                break;
            case R.id.Image20:
                selectedIndex = 20;
                break;
            case R.id.Image21:
                selectedIndex = 21;
                break;
            case R.id.Image22:
                selectedIndex = 22;
                break;
            case R.id.Image23:
                selectedIndex = 23;
                break;
            case R.id.Image24:
                selectedIndex = 24;
                break;
            case R.id.Image25:
                selectedIndex = 25;
                break;
            case R.id.Image26:
                selectedIndex = 26;
                break;
            case R.id.Image27:
                selectedIndex = 27;
                break;
            case R.id.Image28:
                selectedIndex = 28;
                break;
            case R.id.Image29:
                selectedIndex = 29;
                break;
            case R.id.Image30:
                selectedIndex = 30;
                break;
            case R.id.Image31:
                selectedIndex = 31;
                break;
            case R.id.Image32:
                selectedIndex = 32;
                break;
            case R.id.Image33:
                selectedIndex = 33;
                break;
            case R.id.Image34:
                selectedIndex = 34;
                break;
            case R.id.Image35:
                selectedIndex = 35;
                break;
            case R.id.Image36:
                selectedIndex = 36;
                break;
            case R.id.Image37:
                selectedIndex = 37;
                break;
            case R.id.Image38:
                selectedIndex = 38;
                break;
            case R.id.Image39:
                selectedIndex = 39;
                break;
            case R.id.Image40:
                selectedIndex = 40;
                break;
            case R.id.Image41:
                selectedIndex = 41;
                break;
            case R.id.Image42:
                selectedIndex = 42;
                break;
            case R.id.Image43:
                selectedIndex = 43;
                break;
            case R.id.Image44:
                selectedIndex = 44;
                break;
            case R.id.Image45:
                selectedIndex = 45;
                break;
            // An unlisted id keeps the last selectedIndex, so the launch below reuses that value,
            // or 0 if no button has been clicked yet.
            default:
                break;
        }
        // Only the first tap in a burst launches. A second tap within the 1000 ms window still
        // updates selectedIndex but starts nothing. The flag is set before the post, so a click
        // handled right after this one also sees it as set.
        if (!clickPending) {
            clickPending = true;
            // The runnable goes onto the clicked view's message queue and runs 1000 ms later.
            view.postDelayed(new ClearMainFlagRunnable(this), 1000);
            startSecondActivity(selectedIndex);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Keeps the display awake while this window is visible. The next call hides the status bar
        // by setting the fullscreen flag under its own mask.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);

        // Every step of the ad setup sits inside this try. If the view is missing, the cast fails
        // or the load throws, the error is swallowed and adView may stay null. The lifecycle
        // methods below check for that.
        try {
            // Connectivity is checked only once, at creation. If the network comes back later,
            // nothing triggers a load.
            if (MyGlobalClass.isNetworkAvailable(getApplicationContext())) {
                adView = (NativeExpressAdView) findViewById(R.id.adView);
                com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().a(true).build();
                adView.loadAd(adRequest);
            } else {
                adView = (NativeExpressAdView) findViewById(R.id.adView);
                // Shrinking the height to 0 keeps an offline layout from reserving space. This
                // runs before the first layout pass, so the new value is picked up without an
                // explicit relayout.
                adView.getLayoutParams().height = 0;
            }

        } catch (Exception e) {
        }

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Stored in the field and also passed to applyRowPadding below, which uses it to pick a
        // padding band.
        screenWidth = metrics.widthPixels;
        // Saved for the GestureDetector constructed at the end of onCreate.
        this.context = this;
        flipper = (ViewFlipper) findViewById(R.id.flipper);
        // Decoded once here and shared by every highlight call afterward.
        whiteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.white);
        greenBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.green);

        // Initialising the Imageviews
        firstImage = (ImageView) findViewById(R.id.firstimage);
        secondImage = (ImageView) findViewById(R.id.secondimage);
        fourthImage = (ImageView) findViewById(R.id.fourthimage);
        thirdImage = (ImageView) findViewById(R.id.thirdimage);
        fifthImage = (ImageView) findViewById(R.id.fifthimage);

        // findTableRows must come before applyRowPadding, which dereferences all fifteen rows.
        // setupImageButtons needs only the content view set above.
        findTableRows();
        setupImageButtons();
        applyRowPadding(screenWidth);
        // The detector is created last. dispatchTouchEvent dereferences it, so touch handling
        // depends on onCreate having finished.
        gestureDetector = new GestureDetector(this.context, new PageFlingListener(MainActivity.this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adView is null when the ad setup in onCreate failed before it was assigned.
        if (adView != null) {
            adView.destroy();
        }
        try {
            // If parentLayout is absent, findViewById returns null, recycleViewTree throws, and
            // the catch absorbs it. System.gc only requests a collection; it does not force one.
            recycleViewTree(findViewById(R.id.parentLayout));
            System.gc();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the ad view while the activity is not in the foreground. The null check covers
        // the case where the ad setup failed.
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes what onPause paused, with the same null guard for a failed ad setup.
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // dispatchTouchEvent has already given this event to the gesture detector.
        return super.onTouchEvent(event);
    }

}
