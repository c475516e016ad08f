// Stand-in for the Facebook Audience Network class MediaView, not the real SDK.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain solid orange area that remembers the native ad set on it; it shows no ad media.
 */
public final class MediaView extends View {

    private static final int COLOR = Color.rgb(0xFF, 0xB7, 0x4D);

    private NativeAd nativeAd;

    public MediaView(Context context) {
        super(context);
        setBackgroundColor(COLOR);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(COLOR);
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
