// Stand-in for the Google Mobile Ads class AdRequest, not the real SDK.
package com.google.android.gms.ads;

/**
 * An ad request. It carries nothing, since the stand-in loads need no targeting.
 */
public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
