/*
 * Holds static state shared across the app: one interstitial ad instance, default screen
 * dimensions, link strings and an ads flag. It also provides a connectivity check.
 * initInterstitialAd has to run first; until then, loadInterstitialAd and showInterstitialAd do
 * nothing.
 */
package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class MyGlobalClass extends Application {
    public static com.google.android.gms.ads.InterstitialAd interstitialAd;
    public static float screenDensity;

    public static String moreAppsUrl = "market://search?q=pub:Sample+Apps+Studio";
    public static String startupAdUrl = "http://promo.example/webad/startup/";
    public static String adListUrl = "http://promo.example/webad/list/";
    public static Boolean adsEnabled = false;
    /**
     * Defaults of 480 by 800 that stay in place until some code assigns real values.
     */
    public static int screenWidth = 480, screenHeight = 800;


    /**
     * Calls interstitialAd.show() only when isLoaded() reports true. Otherwise it falls back to
     * loadInterstitialAd, which does nothing before initInterstitialAd has run.
     */
    public static void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            loadInterstitialAd();
        }
    }

    /**
     * Each call replaces the shared instance with a new one tied to the given activity, reads the
     * unit id from a string resource, and starts a load immediately.
     */
    public static void initInterstitialAd(Activity context) {
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.Industrial_id));

        interstitialAd.setAdListener(new EmptyAdListener());
        loadInterstitialAd();
    }

    /**
     * Returns false when there is no active network. A connection that is still being set up
     * counts as available, so true does not guarantee data can flow yet.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Skipped when no instance exists yet or when isLoaded() already reports true.
     */
    public static void loadInterstitialAd() {
        if (interstitialAd != null && !interstitialAd.isLoaded()) {
            interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().a(true)
                    .build());
        }
    }
}
