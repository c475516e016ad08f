// Stand-in for the Google Mobile Ads class VideoController, not the real SDK.
package com.google.android.gms.ads;

/**
 * Holds the video callbacks of one NativeExpressAdView. The stand-in plays no video, so the
 * callbacks are kept but never called.
 */
public final class VideoController {

    private VideoLifecycleCallbacks callbacks;

    VideoController() {
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public abstract static class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }
}
