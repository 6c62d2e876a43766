// Stand-in for the Audience Network native ad view: only its height types.
package com.facebook.ads;

public class NativeAdView {

    public enum Type {
        HEIGHT_120
    }
}
