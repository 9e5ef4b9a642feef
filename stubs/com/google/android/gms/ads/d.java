// Stand-in for Google Mobile Ads' ad request (com.google.android.gms.ads.AdRequest, obfuscated name
// "d" as the app calls it): an empty request.
package com.google.android.gms.ads;

public class d {
}
