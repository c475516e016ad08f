package com.ralrobex.ea.ache.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps in SharedPreferences the time an ad of each kind last went on screen. The screens read
 * these times to space their ads out; 0 means no ad of that kind was shown yet. Both native paths,
 * AdManager and NativeAdLoader, record the one native time.
 */
public final class AdEventTracker {

    private static final String BANNER_FILE = "banner_ad";
    private static final String BANNER_KEY = "show_banner_ad_time";
    private static final String NATIVE_FILE = "native_ad";
    private static final String NATIVE_KEY = "show_native_ad_time";
    private static final String INTERSTITIAL_FILE = "interstitial_ad";
    private static final String INTERSTITIAL_KEY = "show_interstitial_ad_time";

    private AdEventTracker() {
    }

    public static void recordBanner(Context context) {
        record(context, BANNER_FILE, BANNER_KEY);
    }

    public static void recordNative(Context context) {
        record(context, NATIVE_FILE, NATIVE_KEY);
    }

    public static void recordInterstitial(Context context) {
        record(context, INTERSTITIAL_FILE, INTERSTITIAL_KEY);
    }

    public static Long getLastBannerTime(Context context) {
        return read(context, BANNER_FILE, BANNER_KEY);
    }

    public static Long getLastNativeTime(Context context) {
        return read(context, NATIVE_FILE, NATIVE_KEY);
    }

    public static Long getLastInterstitialTime(Context context) {
        return read(context, INTERSTITIAL_FILE, INTERSTITIAL_KEY);
    }

    private static void record(Context context, String file, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(file, Context.MODE_PRIVATE).edit();
        editor.putLong(key, System.currentTimeMillis());
        editor.apply();
    }

    private static Long read(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getLong(key, 0L);
    }
}
