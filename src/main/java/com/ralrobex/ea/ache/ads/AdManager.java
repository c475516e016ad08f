/*
 * Keeps process-wide caches of preloaded AdMob banners, native express ads and interstitials, and
 * places them into caller-supplied layouts or shows them full screen. loadAds starts asynchronous
 * requests. Their listeners insert each loaded ad at the head of its list and then replace the
 * list field with what the AdFilters calls return. The show methods later take index 0, mark it
 * and remove it. In chain mode (switch "0"), and when no cached interstitial exists, control
 * passes to AdChainLoader with the next index in the placement order. All lists are public fields
 * of the one instance from getInstance, so any class can read or change them between loads and
 * shows.
 */
package com.ralrobex.ea.ache.ads;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;

import java.util.ArrayList;
import java.util.List;

public class AdManager {

    /**
     * volatile so that a thread that sees a non-null value on the unlocked first check in
     * getInstance also sees a fully constructed object.
     */
    private static volatile AdManager instance = null;

    /**
     * Banners from secondBannerUnitId, newest first. After every load the field is rebound to
     * whatever AdFilters returns, so a reference kept by another class may stop seeing later
     * entries.
     */
    public List<CachedBanner> banners = new ArrayList<CachedBanner>();
    /**
     * Banners from bannerUnitId, newest first; showBanner takes from here before banners.
     */
    public List<CachedBanner> bannerQueue = new ArrayList<CachedBanner>();
    /**
     * Native express ads from nativeUnitId, newest first; showNative uses them only when
     * nativeAdsExtra has none.
     */
    public List<NativeExpressAdEntry> nativeAds = new ArrayList<NativeExpressAdEntry>();
    /**
     * Native express ads from secondNativeUnitId; showNative takes index 0 here first.
     */
    public List<NativeExpressAdEntry> nativeAdsExtra = new ArrayList<NativeExpressAdEntry>();
    /**
     * Interstitials from interstitialUnitId; each entry holds an InterstitialAd that reported
     * isLoaded() when it was stored.
     */
    public List<InterstitialAdEntry> interstitialAds = new ArrayList<InterstitialAdEntry>();
    /**
     * Interstitials from secondInterstitialUnitId; showInterstitial prefers them, and their load
     * listener stores a new one only while fewer than 2 are held.
     */
    public List<InterstitialAdEntry> interstitialAdsExtra = new ArrayList<InterstitialAdEntry>();
    /**
     * Each unit id gates its own block in loadAds, and an empty value skips that request.
     * secondNativeUnitId is also the first unit tried by the live load in showNative.
     */
    private String secondNativeUnitId = "YOUR_NATIVE_AD_UNIT_ID_2";
    private String secondInterstitialUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID_2";
    private String bannerUnitId = "YOUR_BANNER_AD_UNIT_ID";
    /**
     * Package-private, unlike the other unit ids; the live load in showNative falls back to it
     * after secondNativeUnitId fails.
     */
    String nativeUnitId = "YOUR_NATIVE_AD_UNIT_ID";
    private String interstitialUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    private String secondBannerUnitId = "YOUR_BANNER_AD_UNIT_ID_2";
    /**
     * Holds the view most recently created or taken by showNative. Each call replaces it,
     * including from inside the failure listener, so it does not track any one layout.
     */
    NativeExpressAdView nativeExpressAdView;
    /**
     * Controller of the last native view set up by loadAds or showNative; every setup overwrites
     * it, so only the latest view's controller is reachable here.
     */
    VideoController videoController;

    /**
     * Private so instances come only from getInstance.
     */
    private AdManager() {
    }

    /**
     * Double-checked locking: the unlocked check skips synchronization once the object exists, and
     * the second check inside the lock stops two threads that both saw null from each creating
     * one.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Starts every load only when the AdMob switch is "1". Each block below asks for one more ad
     * while its list holds at most 3 entries, so a list may hold 4 before the filters run. Results
     * arrive later in the listeners, so callers must not expect the lists to be filled when this
     * returns.
     */
    public static void loadAds(final Context context) {
        //加载native广告
        if ("1".equals(PlacementConfig.getAdMobSwitch())) {
            // This local shadows the static field, and the listeners below capture it. Since there
            // is one object, they update the same lists that the show methods read.
            final AdManager instance = AdManager.getInstance();
            Log.v("mdzz", "111");
            // size() <= 3 is checked when the request starts, not when it completes, so several
            // calls made before any result arrives can each start a request.
            if (!TextUtils.isEmpty(instance.nativeUnitId) && instance.nativeAds.size() <= 3) {
                final NativeExpressAdView mNativeExpressAdView = new NativeExpressAdView(context);
                // Width in pixels of the default display, turned into dp by DensityUtils.
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                display.getMetrics(displayMetrics);
                int dp = DensityUtils.toDp(context, displayMetrics.widthPixels);
                //屏幕宽度减去边距，宽高限制在280~1200、250~1200之间
                dp = dp - 20;
                // Width is clamped to 280..1200 dp after the 20 dp margin: a 300 dp screen gives
                // 280, a 411 dp screen gives 391.
                if (dp < 280) {
                    dp = 280;
                } else if (dp > 1200) {
                    dp = 1200;
                }
                // Height is a little under half the width, minus 20, with integer division. For
                // example, 391 * 159 / 320 = 194, minus 20 gives 174, which is raised to 250. Up
                // to a width of 544 dp the result is 250. At the 1200 dp cap it is 596 - 20 = 576,
                // so the 1200 bound on height is never reached.
                int dpToPx = dp * 159 / 320 - 20;
                if (dpToPx < 250) {
                    dpToPx = 250;
                } else if (dpToPx > 1200) {
                    dpToPx = 1200;
                }
                // Custom size in dp; a native express view needs its size and unit id set before
                // loadAd.
                AdSize adSize = new AdSize(dp, dpToPx);
                AdRequest adr = new AdRequest.Builder().build();
                mNativeExpressAdView.setAdUnitId(instance.nativeUnitId);
                mNativeExpressAdView.setAdSize(adSize);
                // Video creatives start muted.
                mNativeExpressAdView.setVideoOptions(new VideoOptions.Builder()
                        .setStartMuted(true)
                        .build());
                // Overwrites the shared videoController; the second native block below overwrites
                // it again.
                instance.videoController = mNativeExpressAdView.getVideoController();
                instance.videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    @Override
                    public void onVideoEnd() {
                        super.onVideoEnd();
                    }
                });
                // Only onAdLoaded acts. On failure nothing is cached, and a later loadAds call
                // starts a new request while the list is still small.
                mNativeExpressAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                    }

                    @Override
                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // shown false marks a fresh entry; showNative sets it true when it takes
                        // the entry.
                        NativeExpressAdEntry mNativeExpressAdEntry = new NativeExpressAdEntry();
                        mNativeExpressAdEntry.setNativeExpressAdView(mNativeExpressAdView);
                        mNativeExpressAdEntry.setShown(false);
                        mNativeExpressAdEntry.setTimestamp(System.currentTimeMillis());
                        // Inserted at 0 so the newest ad sits at the head, where showNative takes
                        // from.
                        instance.nativeAds.add(0, mNativeExpressAdEntry);
                        // Both filters return the list to use, so the field is reassigned rather
                        // than changed in place; the string tag differs between the two native
                        // lists.
                        instance.nativeAds = AdFilters.keepRecentExpress(instance.nativeAds, "ss");
                        instance.nativeAds = AdFilters.keepUnshownExpress(instance.nativeAds);
                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }
                });
                // Returns at once; the entry exists only after onAdLoaded runs.
                mNativeExpressAdView.loadAd(adr);
            }
            Log.v("mdzz", "111");
            // Same size rule and listener as the block above, but for secondNativeUnitId and
            // nativeAdsExtra.
            if (!TextUtils.isEmpty(instance.secondNativeUnitId) && instance.nativeAdsExtra.size() <= 3) {
                final NativeExpressAdView mNativeExpressAdView = new NativeExpressAdView(context);
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                display.getMetrics(displayMetrics);
                int dp = DensityUtils.toDp(context, displayMetrics.widthPixels);
                //屏幕宽度减去边距，宽高限制在280~1200、250~1200之间
                dp = dp - 20;
                if (dp < 280) {
                    dp = 280;
                } else if (dp > 1200) {
                    dp = 1200;
                }
                int dpToPx = dp * 159 / 320 - 20;
                if (dpToPx < 250) {
                    dpToPx = 250;
                } else if (dpToPx > 1200) {
                    dpToPx = 1200;
                }
                AdSize adSize = new AdSize(dp, dpToPx);
                AdRequest adr = new AdRequest.Builder().build();
                mNativeExpressAdView.setAdUnitId(instance.secondNativeUnitId);
                mNativeExpressAdView.setAdSize(adSize);
                mNativeExpressAdView.setVideoOptions(new VideoOptions.Builder()
                        .setStartMuted(true)
                        .build());
                instance.videoController = mNativeExpressAdView.getVideoController();
                instance.videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    @Override
                    public void onVideoEnd() {
                        super.onVideoEnd();
                    }
                });
                mNativeExpressAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                    }

                    @Override
                    public void onAdLeftApplication() {
                        super.onAdLeftApplication();
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        NativeExpressAdEntry mNativeExpressAdEntry = new NativeExpressAdEntry();
                        mNativeExpressAdEntry.setNativeExpressAdView(mNativeExpressAdView);
                        mNativeExpressAdEntry.setShown(false);
                        mNativeExpressAdEntry.setTimestamp(System.currentTimeMillis());
                        instance.nativeAdsExtra.add(0, mNativeExpressAdEntry);
                        // Same filter pair as the primary list, with tag "o" in place of "ss".
                        instance.nativeAdsExtra = AdFilters.keepRecentExpress(instance.nativeAdsExtra, "o");
                        instance.nativeAdsExtra = AdFilters.keepUnshownExpress(instance.nativeAdsExtra);

                    }

                    @Override
                    public void onAdOpened() {
                        super.onAdOpened();
                    }
                });
                mNativeExpressAdView.loadAd(adr);
            }
            //加载banner广告
            Log.v("mdzz", "111");
            // Loads secondBannerUnitId; results go to banners, which showBanner uses only when
            // bannerQueue is empty.
            if (!TextUtils.isEmpty(instance.secondBannerUnitId) && instance.banners.size() <= 3) {
                // Fixed BANNER size. The listener is set before loadAd, so the load result reaches
                // it.
                final AdView banner = new AdView(context);
                banner.setAdSize(AdSize.BANNER);
                banner.setAdUnitId(instance.secondBannerUnitId);
                banner.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        CachedBanner cb = new CachedBanner();
                        cb.setAdView(banner);
                        // Here loaded false means not yet displayed; showBanner sets it to true
                        // when it places the view.
                        cb.setLoaded(false);
                        cb.setTimestamp(System.currentTimeMillis());
                        instance.banners.add(0, cb);
                        // Filter arguments (3, 3) differ from the (1, 2) used for bannerQueue
                        // below.
                        instance.banners = AdFilters.keepRecent(instance.banners, 3, 3);
                        instance.banners = AdFilters.keepUnshown(instance.banners);
                    }
                });
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                banner.loadAd(adRequest);
            }
            Log.v("mdzz", "111");
            // Primary banner request for bannerQueue, which showBanner checks first.
            if (!TextUtils.isEmpty(instance.bannerUnitId) && instance.bannerQueue.size() <= 3) {
                final AdView banner = new AdView(context);
                banner.setAdSize(AdSize.BANNER);
                banner.setAdUnitId(instance.bannerUnitId);
                banner.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        CachedBanner cb = new CachedBanner();
                        cb.setAdView(banner);
                        cb.setLoaded(false);
                        cb.setTimestamp(System.currentTimeMillis());
                        instance.bannerQueue.add(0, cb);
                        instance.bannerQueue = AdFilters.keepRecent(instance.bannerQueue, 1, 2);
                        instance.bannerQueue = AdFilters.keepUnshown(instance.bannerQueue);
                    }
                });
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                banner.loadAd(adRequest);
            }
            //加载插屏广告
            Log.v("mdzz", "111");
            Log.v("inter11", "1111");
            // Primary interstitial: it is created with the context, loaded, and cached in
            // interstitialAds when onAdLoaded confirms isLoaded().
            if (!TextUtils.isEmpty(instance.interstitialUnitId) && instance.interstitialAds.size() <= 3) {
                final InterstitialAd interstitialAd = new InterstitialAd(context);
                interstitialAd.setAdUnitId(instance.interstitialUnitId);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                interstitialAd.loadAd(adRequest);
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.v("inter11", "success");
                        // interstitialAd is the final local captured by this listener, so it is
                        // the object that was loaded; isLoaded() keeps an ad that cannot show out
                        // of the cache.
                        if (interstitialAd != null && interstitialAd.isLoaded()) {
                            InterstitialAdEntry interstitialAdEntry = new InterstitialAdEntry();
                            interstitialAdEntry.setTimestamp(System.currentTimeMillis());
                            interstitialAdEntry.setShown(false);
                            interstitialAdEntry.setInterstitialAd(interstitialAd);
                            instance.interstitialAds.add(0, interstitialAdEntry);
                            // Newest first, then two filter passes; each result replaces the
                            // field.
                            instance.interstitialAds = AdFilters.keepRecentInterstitial(instance.interstitialAds, 2);

                            instance.interstitialAds = AdFilters.keepUnshownInterstitial(instance.interstitialAds, 3);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        Log.v("inter11", "error " + i);
                    }
                });
            }
            Log.v("mdzz", "111");
            // Extra interstitial request; its listener adds a tighter size check than this request
            // gate.
            if (!TextUtils.isEmpty(instance.secondInterstitialUnitId) && instance.interstitialAdsExtra.size() <= 3) {
                Log.v("inter12", "1111");
                final InterstitialAd interstitialAd = new InterstitialAd(context);
                interstitialAd.setAdUnitId(instance.secondInterstitialUnitId);
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                interstitialAd.loadAd(adRequest);
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.v("inter12", "success");
                        // Stores the ad only while fewer than 2 extras are held. With 2 cached,
                        // the request still runs (the gate is <= 3), but the loaded ad is not
                        // stored.
                        if (instance.interstitialAdsExtra.size() < 2 && interstitialAd != null && interstitialAd.isLoaded()) {
                            InterstitialAdEntry interstitialAdEntry = new InterstitialAdEntry();
                            interstitialAdEntry.setTimestamp(System.currentTimeMillis());
                            interstitialAdEntry.setShown(false);
                            interstitialAdEntry.setInterstitialAd(interstitialAd);
                            instance.interstitialAdsExtra.add(0, interstitialAdEntry);
                            instance.interstitialAdsExtra = AdFilters.keepRecentInterstitial(instance.interstitialAdsExtra, 4);

                            instance.interstitialAdsExtra = AdFilters.keepUnshownInterstitial(instance.interstitialAdsExtra, 5);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        super.onAdFailedToLoad(i);
                        Log.v("inter12", "error " + i);
                    }
                });
            }
            // Pooled native loads in NativeAdLoader start after the requests above and, like them,
            // only when the switch is "1".
            NativeAdLoader.getInstance().loadPooledAds(context);
            NativeAdLoader.getInstance().loadPooledAdsSecondary(context);
        }
    }

    /**
     * Shows the newest banner from bannerQueue, else from banners, in layout and removes it from
     * its list. With both lists empty nothing is shown and layout ends up GONE; with a null layout
     * nothing happens.
     */
    public final void showBanner(Context context, final RelativeLayout layout) {
        Log.v("mdzz", "111");
        if (layout != null) {
            // Hidden first, so the layout stays hidden when no cached banner exists; it becomes
            // visible only once a view is placed.
            layout.setVisibility(View.GONE);
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
            if (bannerQueue != null && bannerQueue.size() > 0) {
                layout.setVisibility(View.VISIBLE);
                // Index 0 is the newest entry, because loads insert at the head.
                AdView adView = bannerQueue.get(0).getAdView();
                ViewGroup parent = (ViewGroup) adView.getParent();
                // An Android view may have only one parent, so the banner is detached from any
                // earlier container before addView. removeAllViews clears every child of that
                // parent, not just the banner.
                if (parent != null) {
                    parent.removeAllViews();
                }
                layout.removeAllViews();
                layout.addView(adView);
                // The entry is flagged as displayed and then dropped, so the same banner is not
                // placed twice.
                bannerQueue.get(0).setLoaded(true);
                bannerQueue.remove(0);
                // Reached only when a banner was actually placed.
                AdEventTracker.recordBanner(context);
            } else {
                if (banners != null && banners.size() > 0) {
                    layout.setVisibility(View.VISIBLE);
                    AdView adView = banners.get(0).getAdView();
                    ViewGroup parent = (ViewGroup) adView.getParent();
                    if (parent != null) {
                        parent.removeAllViews();
                    }
                    layout.removeAllViews();
                    layout.addView(adView);
                    banners.get(0).setLoaded(true);
                    banners.remove(0);
                    AdEventTracker.recordBanner(context);
                }
            }
        }
    }

    /**
     * Puts a native ad into layout. In chain mode (AdMob switch "0") it hands over to the next
     * placement in PlacementConfig.getNativeAdSourceOrder(), if there is one. Otherwise it uses
     * the first cached extra ad, then a primary ad, and failing both loads a fresh ad live. index is
     * the current position in PlacementConfig.getNativeAdSourceOrder().
     */
    public final void showNative(final Context context, final RelativeLayout layout, final int index) {
        Log.v("mdzz", "111");
        if (layout != null) {
            // Chain mode: the AdMob caches are skipped entirely, and layout is not touched here.
            if ("0".equals(PlacementConfig.getAdMobSwitch())) {
                // The last entry in PlacementConfig.getNativeAdSourceOrder() has no follower, so the
                // chain stops there.
                if (index < PlacementConfig.getNativeAdSourceOrder().split(",").length - 1) {
                    AdChainLoader.loadAd(context, layout, index + 1);
                }
            } else {
                // Any switch value other than "0" reaches here, including values for which loadAds
                // requests nothing. The caches may then be empty, and the live load below runs.
                layout.setVisibility(View.GONE);
                // Inflated against layout for its layout params but not attached (false); it is
                // added to layout only after an ad view is put inside it.
                final FrameLayout nativeContainer = (FrameLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(com.ea.ache.clean.R.layout.native_ad_container, layout, false);
                // Extra ads from secondNativeUnitId are used before primary ones.
                if (nativeAdsExtra != null && nativeAdsExtra.size() > 0 && nativeAdsExtra.get(0) != null) {
                    layout.setVisibility(View.VISIBLE);
                    nativeContainer.removeAllViews();
                    // Also stored in the field, replacing whatever view an earlier call set.
                    nativeExpressAdView = nativeAdsExtra.get(0).getNativeExpressAdView();
                    ViewGroup parent = (ViewGroup) nativeExpressAdView.getParent();
                    if (parent != null) {
                        parent.removeAllViews();
                    }
                    nativeContainer.addView(nativeExpressAdView);
                    layout.removeAllViews();
                    layout.addView(nativeContainer);
                    // Marked shown and removed, so the next call takes the following entry.
                    nativeAdsExtra.get(0).setShown(true);
                    nativeAdsExtra.remove(0);
                    AdEventTracker.recordNative(context);
                } else if (nativeAds != null && nativeAds.size() > 0 && nativeAds.get(0) != null) {
                    layout.setVisibility(View.VISIBLE);
                    nativeContainer.removeAllViews();
                    nativeExpressAdView = nativeAds.get(0).getNativeExpressAdView();
                    ViewGroup parent = (ViewGroup) nativeExpressAdView.getParent();
                    if (parent != null) {
                        parent.removeAllViews();
                    }
                    nativeContainer.addView(nativeExpressAdView);
                    layout.removeAllViews();
                    layout.addView(nativeContainer);
                    nativeAds.get(0).setShown(true);
                    nativeAds.remove(0);
                    AdEventTracker.recordNative(context);
                } else {
                    Log.v("mdzz", "111");
                    nativeExpressAdView = new NativeExpressAdView(context);
                    WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    Display display = wm.getDefaultDisplay();
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    display.getMetrics(displayMetrics);
                    // Same size rule as in loadAds; for example, a 360 dp width gives 340 x 250.
                    int dp = DensityUtils.toDp(context, displayMetrics.widthPixels);
                    //屏幕宽度减去边距，宽高限制在280~1200、250~1200之间
                    dp = dp - 20;
                    if (dp < 280) {
                        dp = 280;
                    } else if (dp > 1200) {
                        dp = 1200;
                    }
                    int dpToPx = dp * 159 / 320 - 20;
                    if (dpToPx < 250) {
                        dpToPx = 250;
                    } else if (dpToPx > 1200) {
                        dpToPx = 1200;
                    }
                    AdSize adSize = new AdSize(dp, dpToPx);
                    AdRequest adr = new AdRequest.Builder().build();
                    nativeExpressAdView.setAdUnitId(secondNativeUnitId);
                    nativeExpressAdView.setAdSize(adSize);
                    nativeExpressAdView.setVideoOptions(new VideoOptions.Builder()
                            .setStartMuted(true)
                            .build());
                    videoController = nativeExpressAdView.getVideoController();
                    videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                        @Override
                        public void onVideoEnd() {
                            super.onVideoEnd();
                        }
                    });

                    // The layout is still GONE at this point; these callbacks decide whether it is
                    // shown or the fallback unit is tried.
                    nativeExpressAdView.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                        }

                        @Override
                        public void onAdFailedToLoad(int i) {
                            // First failure: a new view for nativeUnitId is built with the same
                            // size rule and swapped into the container. The failed view drops out
                            // when the container is cleared.
                            super.onAdFailedToLoad(i);
                            //备用广告位加载失败，改用主广告位
                            nativeExpressAdView = new NativeExpressAdView(context);
                            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                            Display display = wm.getDefaultDisplay();
                            DisplayMetrics displayMetrics = new DisplayMetrics();
                            display.getMetrics(displayMetrics);
                            int dp = DensityUtils.toDp(context, displayMetrics.widthPixels);
                            //屏幕宽度减去边距，宽高限制在280~1200、250~1200之间
                            dp = dp - 20;
                            if (dp < 280) {
                                dp = 280;
                            } else if (dp > 1200) {
                                dp = 1200;
                            }
                            int dpToPx = dp * 159 / 320 - 20;
                            if (dpToPx < 250) {
                                dpToPx = 250;
                            } else if (dpToPx > 1200) {
                                dpToPx = 1200;
                            }
                            AdSize adSize = new AdSize(dp, dpToPx);
                            AdRequest adr = new AdRequest.Builder().build();
                            // Primary native unit as the second attempt.
                            nativeExpressAdView.setAdUnitId(nativeUnitId);
                            nativeExpressAdView.setAdSize(adSize);
                            nativeExpressAdView.setVideoOptions(new VideoOptions.Builder()
                                    .setStartMuted(true)
                                    .build());
                            videoController = nativeExpressAdView.getVideoController();
                            videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                                @Override
                                public void onVideoEnd() {
                                    super.onVideoEnd();
                                }
                            });
                            nativeExpressAdView.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();
                                }

                                @Override
                                public void onAdFailedToLoad(int i) {
                                    super.onAdFailedToLoad(i);
                                    // Second failure: the layout goes to the next placement in the
                                    // native source order, if one remains. For example, with three
                                    // entries, index 0 or 1 passes on and index 2 stops.
                                    if (index < PlacementConfig.getNativeAdSourceOrder().split(",").length - 1) {
                                        AdChainLoader.loadAd(context, layout, index + 1);
                                    }
                                }

                                @Override
                                public void onAdLeftApplication() {
                                    super.onAdLeftApplication();
                                }

                                @Override
                                public void onAdLoaded() {
                                    super.onAdLoaded();
                                    // layout becomes visible only when this fallback load
                                    // succeeds; until then it stays GONE unless the chain changes
                                    // it.
                                    layout.setVisibility(View.VISIBLE);
                                    AdEventTracker.recordNative(context);
                                }

                                @Override
                                public void onAdOpened() {
                                    super.onAdOpened();
                                }
                            });
                            // The view is put into the container right after loadAd returns, while
                            // layout is still hidden.
                            nativeExpressAdView.loadAd(adr);
                            nativeContainer.removeAllViews();
                            ViewGroup parent = (ViewGroup) nativeExpressAdView.getParent();
                            if (parent != null) {
                                parent.removeAllViews();
                            }
                            nativeContainer.addView(nativeExpressAdView);
                            layout.removeAllViews();
                            layout.addView(nativeContainer);
                        }

                        @Override
                        public void onAdLeftApplication() {
                            super.onAdLeftApplication();
                        }

                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // First-choice load succeeded, so the hidden layout is shown and the
                            // display is recorded.
                            layout.setVisibility(View.VISIBLE);
                            AdEventTracker.recordNative(context);
                        }

                        @Override
                        public void onAdOpened() {
                            super.onAdOpened();
                        }
                    });
                    // Attached at once while layout stays GONE until onAdLoaded; if this unit
                    // fails, the handler above replaces this view in the container.
                    nativeExpressAdView.loadAd(adr);
                    nativeContainer.removeAllViews();
                    ViewGroup parent = (ViewGroup) nativeExpressAdView.getParent();
                    if (parent != null) {
                        parent.removeAllViews();
                    }
                    nativeContainer.addView(nativeExpressAdView);
                    layout.removeAllViews();
                    layout.addView(nativeContainer);
                    Log.v("mdzz", "111");
                }
            }
        }
    }

    /**
     * Shows a cached interstitial, extra list first. When there is none, or chain mode is on, it
     * moves to the next placement in the ad source order, passing packageName on only when it is
     * not empty.
     */
    public final void showInterstitial(final Context context, final int index, final String packageName) {
        Log.v("mdzz", "111");
        Log.v("inter13", "1111");
        // Chain mode: no cached interstitial is shown. Control goes straight to the next placement
        // in getAdSourceOrder, which is separate from the native order.
        if ("0".equals(PlacementConfig.getAdMobSwitch())) {
            // The packageName overload is used only when there is a package to launch after the ad
            // closes.
            if (TextUtils.isEmpty(packageName)) {
                if (index < PlacementConfig.getAdSourceOrder().split(",").length - 1) {
                    AdChainLoader.show(context, index + 1);
                }
            } else {
                if (index < PlacementConfig.getAdSourceOrder().split(",").length - 1) {
                    AdChainLoader.show(context, index + 1, packageName);
                }
            }
        } else {
            Log.v("inter13", "num " + interstitialAdsExtra.size() + "  " + interstitialAds.size());
            // Extra interstitials are shown before primary ones.
            if (interstitialAdsExtra != null && interstitialAdsExtra.size() > 0 && interstitialAdsExtra.get(0) != null) {
                // The close listener is attached right after show() and replaces the listener that
                // was set while loading.
                interstitialAdsExtra.get(0).getInterstitialAd().show();
                interstitialAdsExtra.get(0).getInterstitialAd().setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // After the ad closes, opens the app named by packageName if the package
                        // manager finds a launch intent for it; a package with no launch intent is
                        // ignored.
                        if (!TextUtils.isEmpty(packageName)) {
                            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                            if (launchIntent != null) {
                                context.startActivity(launchIntent);
                            }
                        }
                    }
                });
                // Marked shown and removed at once, without waiting for the ad to close.
                interstitialAdsExtra.get(0).setShown(true);
                interstitialAdsExtra.remove(0);
                AdEventTracker.recordInterstitial(context);
            } else if (interstitialAds != null && interstitialAds.size() > 0 && interstitialAds.get(0) != null) {
                interstitialAds.get(0).getInterstitialAd().show();
                interstitialAds.get(0).getInterstitialAd().setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        if (!TextUtils.isEmpty(packageName)) {
                            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                            if (launchIntent != null) {
                                context.startActivity(launchIntent);
                            }
                        }
                    }
                });
                interstitialAds.get(0).setShown(true);
                interstitialAds.remove(0);
                AdEventTracker.recordInterstitial(context);
            } else {
                if (TextUtils.isEmpty(packageName)) {
                    if (index < PlacementConfig.getAdSourceOrder().split(",").length - 1) {
                        AdChainLoader.show(context, index + 1);
                    }
                } else {
                    if (index < PlacementConfig.getAdSourceOrder().split(",").length - 1) {
                        AdChainLoader.show(context, index + 1, packageName);
                    }
                }
            }
        }
    }
}
