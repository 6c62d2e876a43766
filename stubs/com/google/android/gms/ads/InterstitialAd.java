// Stand-in for the Google Mobile Ads interstitial: the screens only declare a field of this type.
package com.google.android.gms.ads;

/**
 * Empty here, unlike the real class, which loads and shows ads.
 */
public final class InterstitialAd {
}
