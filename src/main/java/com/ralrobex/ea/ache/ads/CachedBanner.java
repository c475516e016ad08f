/*
 * Holds one banner AdView with its load time in milliseconds and a flag that AdManager sets false
 * on load and true once the banner is placed in a layout.
 */
package com.ralrobex.ea.ache.ads;

import com.google.android.gms.ads.AdView;

public final class CachedBanner {

    private AdView adView;
    private Long timestamp;
    private boolean loaded;

    public final AdView getAdView() {
        return adView;
    }

    public final void setAdView(AdView adView) {
        this.adView = adView;
    }

    public final Long getTimestamp() {
        return timestamp;
    }

    public final void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public final boolean isLoaded() {
        return loaded;
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
