// Stand-in for the Google Mobile Ads class NativeExpressAdView, not the real SDK.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Native express view; loading shows a placeholder of its ad size (see BaseAdView). It plays no
 * video, so its video controller never calls back.
 */
public final class NativeExpressAdView extends BaseAdView {

    private final VideoController videoController = new VideoController();
    private VideoOptions videoOptions;

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public void setVideoOptions(VideoOptions videoOptions) {
        this.videoOptions = videoOptions;
    }

    public VideoController getVideoController() {
        return videoController;
    }
}
