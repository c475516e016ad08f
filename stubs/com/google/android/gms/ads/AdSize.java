// Stand-in for the Google Mobile Ads class AdSize, not the real SDK.
package com.google.android.gms.ads;

/**
 * Ad width and height in dp.
 */
public final class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
