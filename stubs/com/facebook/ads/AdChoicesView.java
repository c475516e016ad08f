// Stand-in for the Facebook Audience Network class AdChoicesView, not the real SDK.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/**
 * A plain empty view.
 */
public final class AdChoicesView extends View {

    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
