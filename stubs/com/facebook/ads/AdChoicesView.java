// Stand-in for the Facebook Audience Network class AdChoicesView, not the real SDK.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * A small solid blue square of a fixed 20dp size in place of the AdChoices mark.
 */
public final class AdChoicesView extends View {

    private static final int SIZE_DP = 20;

    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
        setBackgroundColor(Color.rgb(0x19, 0x76, 0xD2));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(size, size);
    }
}
