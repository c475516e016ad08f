package com.ralrobex.ea.ache.ads;

import java.lang.reflect.Field;

/**
 * The ad caches are process-wide statics, and Robolectric keeps statics between tests: each test
 * that loads ads starts from empty caches and a new NativeAdLoader with no backoff.
 */
public final class AdState {

    private AdState() {
    }

    public static void reset() throws ReflectiveOperationException {
        AdManager ads = AdManager.getInstance();
        ads.banners.clear();
        ads.bannerQueue.clear();
        ads.nativeAds.clear();
        ads.nativeAdsExtra.clear();
        ads.interstitialAds.clear();
        ads.interstitialAdsExtra.clear();
        NativeAdLoader.pooledAds.clear();
        NativeAdLoader.pooledAdsSecondary.clear();
        for (String name : new String[] {"instance", "lastLoadTime", "lastLoadTimeSecondary"}) {
            Field field = NativeAdLoader.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }
}
