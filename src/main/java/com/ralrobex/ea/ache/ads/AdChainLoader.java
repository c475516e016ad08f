package com.ralrobex.ea.ache.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The waterfall across ad sources. Each source order in PlacementConfig is a comma-separated list
 * of source numbers, and a chain acts on the entry at its index: source 1 is the Facebook pool
 * (native only), source 2 is AdMob. A loader with nothing to show, or an entry with no code behind
 * it, passes on to index + 1 while index is below the list's last index.
 */
public final class AdChainLoader {

    private static final String FACEBOOK = "1";
    private static final String ADMOB = "2";

    private AdChainLoader() {
    }

    /**
     * The native chain: puts a native ad of the source at index of the native order into layout.
     */
    public static void loadAd(Context context, RelativeLayout layout, int index) {
        String[] order = PlacementConfig.getNativeAdSourceOrder().split(",");
        if (index >= order.length) {
            return;
        }
        if (FACEBOOK.equals(order[index])) {
            NativeAdLoader.getInstance().showNativeAd(context, layout, index);
        } else if (ADMOB.equals(order[index])) {
            AdManager.getInstance().showNative(context, layout, index);
        } else if (index < order.length - 1) {
            loadAd(context, layout, index + 1);
        }
    }

    /**
     * The interstitial chain from index of the ad source order, opening no package on close.
     */
    public static void show(Context context, int index) {
        show(context, index, null);
    }

    /**
     * The interstitial chain; packageName, when not empty, is opened when the ad closes.
     */
    public static void show(Context context, int index, String packageName) {
        String[] order = PlacementConfig.getAdSourceOrder().split(",");
        if (index >= order.length) {
            return;
        }
        if (ADMOB.equals(order[index])) {
            AdManager.getInstance().showInterstitial(context, index, packageName);
        } else if (index < order.length - 1) {
            show(context, index + 1, packageName);
        }
    }
}
