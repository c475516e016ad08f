// Stand-in for the Google Mobile Ads class AdListener, not the real SDK.
package com.google.android.gms.ads;

/**
 * Ad event callbacks. Every method is empty, so subclasses override only what they need and may
 * call super.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
