// Stand-in for the Google Mobile Ads class AdView, not the real SDK.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Banner view; loading shows a placeholder of its ad size (see BaseAdView).
 */
public final class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }
}
