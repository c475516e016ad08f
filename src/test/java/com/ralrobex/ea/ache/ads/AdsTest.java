/*
 * Checks ad loading on Robolectric screens: banners taken from the AdManager queue, the native
 * chain falling back from the Facebook pools to AdMob, interstitials that start another app, the
 * backoff of the Facebook pools, the age and shown filters, and the banner interval. Most tests
 * first build an EasyCleanAccActivity so that its onCreate fills the caches. Later steps then read
 * or empty those caches directly. Loads that post work to the main looper are finished by idling
 * that looper before any assertion.
 */
package com.ralrobex.ea.ache.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ea.ache.clean.R;
import com.ea.ache.clean.activity.AppsActivity;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.ralrobex.ea.ache.puifunny.EasyCleanAccActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * The caches and loader fields are statics that outlive a test, so each test starts from empty
     * caches and a new NativeAdLoader.
     */
    @Before
    public void setUp() throws ReflectiveOperationException {
        AdState.reset();
    }

    /** A screen whose onCreate loads every kind of ad through AdManager.loadAds. */
    private static EasyCleanAccActivity loadAdsOnAScreen() {
        return Robolectric.buildActivity(EasyCleanAccActivity.class).setup().get();
    }

    @Test
    public void bannerFillsTheSlotFromTheCacheAndIsUsedUp() {
        EasyCleanAccActivity first = loadAdsOnAScreen();
        // The first screen shows its banner before any load has finished.
        assertEquals(View.GONE, first.findViewById(R.id.ad_wall_top_layout).getVisibility());
        // A time of 0 means this screen has no banner time recorded yet.
        assertEquals(0L, (long) AdEventTracker.getLastBannerTime(first));

        // Captured before the second screen is built, because building it removes this banner from
        // the queue.
        CachedBanner cached = AdManager.getInstance().bannerQueue.get(0);
        EasyCleanAccActivity second = loadAdsOnAScreen();
        RelativeLayout slot = second.findViewById(R.id.ad_wall_top_layout);
        assertEquals(View.VISIBLE, slot.getVisibility());
        // The cached AdView itself, not a copy, becomes the slot's first child.
        assertSame(cached.getAdView(), slot.getChildAt(0));
        assertTrue(cached.isLoaded());
        // A banner leaves the queue once it is placed, so a later screen cannot show it again.
        assertFalse(AdManager.getInstance().bannerQueue.contains(cached));
        assertTrue(AdEventTracker.getLastBannerTime(second) > 0);
    }

    @Test
    public void nativeChainShowsThePoolHeadAndFallsBackToAdMob() throws InterruptedException {
        Activity screen = loadAdsOnAScreen();
        // The title is the only field compared, so it stands for the ad that sits at the head of
        // the second pool.
        String head = NativeAdLoader.pooledAdsSecondary.get(0).getNativeAd().getAdTitle();
        RelativeLayout slot = new RelativeLayout(screen);
        long before = AdEventTracker.getLastNativeTime(screen);
        // The pause lets the time recorded by loadAd differ from before, which the strict
        // greater-than check needs.
        Thread.sleep(2);

        AdChainLoader.loadAd(screen, slot, 0);
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertEquals(head, ((TextView) slot.findViewById(R.id.ad_title)).getText().toString());
        assertTrue(AdEventTracker.getLastNativeTime(screen) > before);

        // With both Facebook pools empty, the chain can only fill the slot from AdMob.
        NativeAdLoader.pooledAds.clear();
        NativeAdLoader.pooledAdsSecondary.clear();
        NativeExpressAdView cached = AdManager.getInstance().nativeAdsExtra.get(0).getNativeExpressAdView();
        AdChainLoader.loadAd(screen, slot, 0);
        FrameLayout container = (FrameLayout) slot.getChildAt(0);
        // The AdMob view is wrapped in a FrameLayout, and that FrameLayout is the slot's first
        // child.
        assertSame(cached, container.getChildAt(0));
    }

    @Test
    public void interstitialShowsACachedAdAndOpensThePackageWhenItCloses() throws Exception {
        Activity screen = loadAdsOnAScreen();
        ComponentName other = new ComponentName("com.other.app", "com.other.app.Main");
        // The package manager gets an activity with a MAIN/LAUNCHER filter, so a launch intent for
        // "com.other.app" can be resolved.
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(other);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(other, launcher);
        // The count covers both interstitial lists, because the ad shown may come from either one.
        int cached = AdManager.getInstance().interstitialAds.size() + AdManager.getInstance().interstitialAdsExtra.size();

        long before = AdEventTracker.getLastInterstitialTime(screen);
        Thread.sleep(2);

        AdChainLoader.show(screen, 0, "com.other.app");
        // Idling runs the work posted to the main looper; the size, time and started-activity
        // checks depend on it.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one cached interstitial is used up. For example, 4 cached leaves 3.
        assertEquals(cached - 1, AdManager.getInstance().interstitialAds.size() + AdManager.getInstance().interstitialAdsExtra.size());
        assertTrue(AdEventTracker.getLastInterstitialTime(screen) > before);
        assertEquals("com.other.app", shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());

        // With none cached the chain moves on to the sources after AdMob and ends at the list's end.
        AdManager.getInstance().interstitialAds.clear();
        AdManager.getInstance().interstitialAdsExtra.clear();
        AdChainLoader.show(screen, 0, "com.other.app");
        shadowOf(Looper.getMainLooper()).idle();
        // No activity is started once the chain reaches the end of its list.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void facebookPoolHoldsOffWhileABackoffLasts() throws ReflectiveOperationException {
        Activity screen = loadAdsOnAScreen();
        NativeAdLoader loader = NativeAdLoader.getInstance();
        long now = System.currentTimeMillis();

        // The timestamps sit on either side of a one-minute wait: 59,000 ms ago still blocks a
        // load, and 61,000 ms ago allows one.
        NativeAdLoader.lastLoadTime = now - 59_000;
        assertFalse("a minute after a load", loadsMore(screen));
        NativeAdLoader.lastLoadTime = now - 61_000;
        assertTrue(loadsMore(screen));

        // Clearing lastLoadTime and the pool leaves only the error and no-fill times to block a
        // load.
        NativeAdLoader.lastLoadTime = null;
        NativeAdLoader.pooledAds.clear();
        // After error 1001 the wait is ten minutes: 9 minutes ago blocks a load, and 11 minutes
        // ago passes this gate.
        loader.lastLoadErrorTime = now - 9 * 60_000;
        assertFalse("ten minutes after error 1001", loadsMore(screen));
        loader.lastLoadErrorTime = now - 11 * 60_000;
        // After a no-fill the wait is an hour: 59 minutes blocks a load, and 61 minutes allows
        // one.
        loader.lastNoFillTime = now - 59 * 60_000;
        assertFalse("an hour after error 1002", loadsMore(screen));
        loader.lastNoFillTime = now - 61 * 60_000;
        assertTrue(loadsMore(screen));

        // The second pool keeps its own backoff, started by the same error codes.
        AdState.reset();
        NativeAdLoader.recordSecondaryError(NativeAdLoader.getInstance(), new AdError(1001, "error"));
        assertFalse(loadsMoreSecondary(screen));
        AdState.reset();
        NativeAdLoader.recordSecondaryError(NativeAdLoader.getInstance(), new AdError(1002, "no fill"));
        assertFalse(loadsMoreSecondary(screen));
        AdState.reset();
        NativeAdLoader.recordSecondaryError(NativeAdLoader.getInstance(), new AdError(2000, "server"));
        // Code 2000 starts no backoff, so the second pool still loads.
        assertTrue(loadsMoreSecondary(screen));
    }

    /**
     * Reports whether one call added ads to the first pool. The idle lets NativeAdsManager's
     * posted load run and call its listener before the sizes are compared.
     */
    private static boolean loadsMore(Activity screen) {
        int pooled = NativeAdLoader.pooledAds.size();
        NativeAdLoader.getInstance().loadPooledAds(screen);
        shadowOf(Looper.getMainLooper()).idle();
        return NativeAdLoader.pooledAds.size() > pooled;
    }

    /**
     * Works the same as loadsMore, but for the second pool and its own loader method.
     */
    private static boolean loadsMoreSecondary(Activity screen) {
        int pooled = NativeAdLoader.pooledAdsSecondary.size();
        NativeAdLoader.getInstance().loadPooledAdsSecondary(screen);
        shadowOf(Looper.getMainLooper()).idle();
        return NativeAdLoader.pooledAdsSecondary.size() > pooled;
    }

    @Test
    public void filtersDropOldAndShownEntries() {
        long now = System.currentTimeMillis();
        // Ages of 1 and 31 minutes bracket the cut-off of keepRecent. The shown entry is stamped
        // now, so its age cannot be why it is dropped.
        NativeAdEntry fresh = nativeEntry(now - 60_000, false);
        NativeAdEntry old = nativeEntry(now - 31 * 60_000, false);
        NativeAdEntry shown = nativeEntry(now, true);
        // The list is a mutable copy, and both filters are given the same three entries.
        List<NativeAdEntry> pool = new ArrayList<>(Arrays.asList(fresh, old, shown));
        // The 31-minute entry is dropped, and the shown entry stays because only age counts here.
        assertEquals(Arrays.asList(fresh, shown), NativeAdLoader.keepRecent(pool));
        assertEquals(Arrays.asList(fresh, old), NativeAdLoader.keepUnshown(pool));

        CachedBanner waiting = new CachedBanner();
        waiting.setTimestamp(now);
        CachedBanner onScreen = new CachedBanner();
        onScreen.setTimestamp(now);
        // For a banner, the loaded flag counts as shown, so keepUnshown drops it.
        onScreen.setLoaded(true);
        assertEquals(Arrays.asList(waiting), AdFilters.keepUnshown(Arrays.asList(waiting, onScreen)));
    }

    private static NativeAdEntry nativeEntry(long timestamp, boolean shown) {
        NativeAdEntry entry = new NativeAdEntry();
        entry.setTimestamp(timestamp);
        entry.setShown(shown);
        return entry;
    }

    @Test
    public void screenShowsItsBannerOnlyWhenTheIntervalHasPassed() {
        // Building this screen first fills the banner cache for AdAppsActivity.
        loadAdsOnAScreen();
        ActivityController<AppsActivity> apps = Robolectric.buildActivity(AppsActivity.class).setup();
        RelativeLayout slot = apps.get().findViewById(R.id.relative_ad_16);
        assertEquals("no banner time recorded yet", 0, slot.getChildCount());

        // The interval setting is a number of seconds held as a string. A value of "30" gives
        // 30,000 ms, so the checks below use 29,000 and 31,000 ms.
        long interval = Integer.parseInt(PlacementConfig.getAdInterval()) * 1000L;
        bannerShownAgo(apps.get(), interval - 1000);
        // Pausing and resuming runs the screen's resume path again, and that path decides whether
        // to add a banner.
        apps.pause().resume();
        assertEquals("within the interval", 0, slot.getChildCount());

        bannerShownAgo(apps.get(), interval + 1000);
        apps.pause().resume();
        assertTrue(slot.getChildAt(0) instanceof AdView);
    }

    /** Records, as AdEventTracker.recordBanner does, a banner shown this many ms ago. */
    private static void bannerShownAgo(Activity screen, long ms) {
        // commit writes at once, so the resume that follows reads the new time.
        screen.getSharedPreferences("banner_ad", 0).edit()
                .putLong("show_banner_ad_time", System.currentTimeMillis() - ms).commit();
    }
}
