// Stand-in for the Audience Network ad error: the type of NativeAdsManager.Listener.onAdError.
package com.facebook.ads;

public class AdError {
}
