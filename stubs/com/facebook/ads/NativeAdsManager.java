// Stand-in for the Facebook Audience Network class NativeAdsManager, not the real SDK.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a batch of native ads. loadAds needs no network and always succeeds: it posts to the main
 * looper, which makes count placeholder ads and then calls the listener set at that time.
 */
public final class NativeAdsManager {

    public interface Listener {

        void onAdsLoaded();

        void onAdError(AdError adError);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final int count;
    private final List<NativeAd> ads = new ArrayList<NativeAd>();
    private int nextIndex;
    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int count) {
        this.placementId = placementId;
        this.count = count;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds(NativeAd.MediaCacheFlag flag) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ads.clear();
                nextIndex = 0;
                for (int i = 1; i <= count; i++) {
                    ads.add(new NativeAd("Ad " + i, "Placeholder ad " + i + " for " + placementId,
                            "Sponsored", "Learn more"));
                }
                Listener current = listener;
                if (current != null) {
                    current.onAdsLoaded();
                }
            }
        });
    }

    /**
     * The number of ads loaded: 0 before the load finishes, count after.
     */
    public int getUniqueNativeAdCount() {
        return ads.size();
    }

    /**
     * Hands out each loaded ad once, in order; null when none is left.
     */
    public NativeAd nextNativeAd() {
        return nextIndex < ads.size() ? ads.get(nextIndex++) : null;
    }
}
