// Stand-in for the Audience Network native ad: only the media cache flags that loadAds takes.
package com.facebook.ads;

public class NativeAd {

    public enum MediaCacheFlag {
        ALL
    }
}
