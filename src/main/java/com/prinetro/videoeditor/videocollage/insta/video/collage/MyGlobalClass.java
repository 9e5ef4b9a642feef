package com.prinetro.videoeditor.videocollage.insta.video.collage;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class MyGlobalClass extends Application {
    public static com.google.android.gms.ads.i interstitialAd;
    public static float screenDensity;

    public static String moreAppsUrl = "market://search?q=pub:Sample+Apps+Studio";
    public static String startupAdUrl = "http://promo.example/webad/startup/";
    public static String adListUrl = "http://promo.example/webad/list/";
    public static Boolean adsEnabled = false;
    public static int defaultWidth = 480, defaultHeight = 800;


    /**
     * Calls interstitialAd.b() only when a() reports true. Otherwise it falls back to
     * loadInterstitialAd, which does nothing before initInterstitialAd has run.
     */
    public static void showInterstitialAd() {
        if (interstitialAd != null && interstitialAd.a()) {
            interstitialAd.b();
        } else {
            loadInterstitialAd();
        }
    }

    /**
     * Replaces any earlier instance in the shared static field and starts loading straight away.
     */
    public static void initInterstitialAd(Activity context) {
        interstitialAd = new com.google.android.gms.ads.i(context);
        interstitialAd.a(context.getString(R.string.Industrial_id));

        interstitialAd.a(new EmptyAdListener());
        loadInterstitialAd();
    }

    /**
     * Returns false when there is no active network, and true while a connection is still being
     * set up as well as when it is up.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Skipped when no instance exists yet or when a() already reports true.
     */
    public static void loadInterstitialAd() {
        if (interstitialAd != null && !interstitialAd.a()) {
            final com.google.android.gms.ads.d adRequest = new com.google.android.gms.ads.f().a(true)
                    .a();
            interstitialAd.a(adRequest);
        }
    }
}
