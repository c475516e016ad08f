/*
 * Keeps two pools of preloaded native ads, fills them in the background and renders a pooled ad
 * into a caller's layout. loadPooledAds and loadPooledAdsSecondary each request a batch of three
 * ads for one placement id. They do so only when the pool is short of fresh or unshown ads and
 * enough time has passed since the last batch, no-fill and load error. Their listeners prepend
 * results and prune stale and shown entries. showNativeAd prefers the secondary pool and consumes
 * its head, or else passes the next source index to AdChainLoader. Pools and load times are
 * static, while error times live on the singleton from getInstance.
 */
package com.ralrobex.ea.ache.ads;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ea.ache.clean.R;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NativeAdLoader
{
  /**
   * Primary pool, newest first because loads insert at index 0; after a non-empty batch the
   * pruning step reassigns it to the ArrayList returned by keepRecent and keepUnshown.
   */
  public static List<NativeAdEntry> pooledAds = new CopyOnWriteArrayList<>();
  /**
   * Secondary pool, checked first by showNativeAd and kept newest first in the same way.
   */
  public static List<NativeAdEntry> pooledAdsSecondary = new CopyOnWriteArrayList<>();
  private static NativeAdLoader instance = null;
  /**
   * Null until the first secondary batch arrives, which lets the first secondary load skip the
   * 60-second spacing check.
   */
  private static Long lastLoadTimeSecondary;
  private Button callToActionButton;
  private Context context;
  private LinearLayout adContainer;
  private ImageView iconView;
  private MediaView mediaView;
  private TextView bodyView;
  private TextView socialContextView;
  private TextView titleView;
  /**
   * A primary load is requested only while fewer than 16 pooled ads are under 30 minutes old.
   */
  private int maxCachedAds = 16;
  /**
   * A zero start value lies far in the past, so neither the ten-minute error wait nor the one-hour
   * no-fill wait can block the first load.
   */
  long lastLoadErrorTime = 0L;
  long lastNoFillTime = 0L;
  
  /**
   * Secondary counterpart of maxCachedAds; the secondary error times below are written only
   * through recordSecondaryError.
   */
  private int maxCachedAdsSecondary = 8;
  /**
   * Static and null until a primary batch arrives; the primary listener sets it.
   */
  static Long lastLoadTime;
  private long lastLoadErrorTimeSecondary = 0L;
  private long lastNoFillTimeSecondary = 0L;
  
  /**
   * Runs on a secondary batch. It drains up to getUniqueNativeAdCount ads from the manager, wraps
   * each loaded one with the current time and shown=false, and prepends it so index 0 is newest.
   * Pruning then drops entries over 30 minutes old and any shown ones. The load time is stamped
   * last, so the next request waits more than 60 seconds.
   */
  static void storeSecondaryAds(NativeAdsManager paramNativeAdsManager)
  {
    int count = paramNativeAdsManager.getUniqueNativeAdCount();
    for (int i = 0; i < count; i++)
    {
      NativeAd localNativeAd = paramNativeAdsManager.nextNativeAd();
      // nextNativeAd can hand back null or an ad that is not loaded; such ads are skipped rather
      // than pooled.
      if ((localNativeAd != null) && (localNativeAd.isAdLoaded()))
      {
        NativeAdEntry localNativeAdEntry = new NativeAdEntry();
        localNativeAdEntry.setNativeAd(localNativeAd);
        localNativeAdEntry.setTimestamp(System.currentTimeMillis());
        localNativeAdEntry.setShown(false);
        pooledAdsSecondary.add(0, localNativeAdEntry);
      }
    }
    pooledAdsSecondary = keepRecent(pooledAdsSecondary);
    pooledAdsSecondary = keepUnshown(pooledAdsSecondary);
    lastLoadTimeSecondary = System.currentTimeMillis();
  }
  
  /**
   * Stamps the secondary wait times: code 1002 sets the no-fill time (one-hour wait) and 1001 the
   * load error time (ten-minute wait). Other codes set neither, so they add no wait beyond the
   * 60-second spacing.
   */
  static void recordSecondaryError(NativeAdLoader paramNativeAdLoader, AdError paramAdError)
  {
    if (paramAdError.getErrorCode() == 1002) {
      paramNativeAdLoader.lastNoFillTimeSecondary = System.currentTimeMillis();
    } else if (paramAdError.getErrorCode() == 1001) {
      paramNativeAdLoader.lastLoadErrorTimeSecondary = System.currentTimeMillis();
    }
  }
  
  /**
   * Counts entries stamped less than 30 minutes from now, shown or not, reading the clock once
   * before the loop. The loop leaves only through the return once the iterator is exhausted.
   * Example: stamps 10, 20 and 40 minutes old give 2.
   */
  private static int countRecent(List<NativeAdEntry> paramList)
  {
    int i = 0;
    long l = System.currentTimeMillis();
    Iterator<NativeAdEntry> localIterator = paramList.iterator();
    for (;;)
    {
      int j = i;
      if (localIterator.hasNext())
      {
        j = i;
        if (Math.abs(l - localIterator.next().getTimestamp().longValue()) < 1800000L) {
          j = i + 1;
        }
      }
      else
      {
        return j;
      }
      i = j;
    }
  }
  
  /**
   * Counts entries that are both unshown and under 30 minutes old; the loaders skip a request when
   * this exceeds 5. Example: six fresh unshown entries give 6, so no load starts.
   */
  private static int countUnshown(List<NativeAdEntry> paramList)
  {
    int i = 0;
    Iterator<NativeAdEntry> localIterator = paramList.iterator();
    while (localIterator.hasNext())
    {
      NativeAdEntry localNativeAdEntry = localIterator.next();
      if ((!localNativeAdEntry.isShown()) && (Math.abs(System.currentTimeMillis() - localNativeAdEntry.getTimestamp().longValue()) < 1800000L)) {
        i += 1;
      }
    }
    return i;
  }
  
  /**
   * Lazily creates one shared loader, which keeps the error wait times between calls.
   */
  public static NativeAdLoader getInstance()
  {
    if (instance == null) {
      instance = new NativeAdLoader();
    }
    return instance;
  }
  
  /**
   * Returns a new list of the entries within 30 minutes of now in either direction; a null or
   * empty input comes back unchanged.
   */
  static List<NativeAdEntry> keepRecent(List<NativeAdEntry> paramList)
  {
    if ((paramList != null) && (paramList.size() > 0))
    {
      List<NativeAdEntry> localArrayList = new ArrayList<>();
      Iterator<NativeAdEntry> localIterator = paramList.iterator();
      while (localIterator.hasNext())
      {
        NativeAdEntry localNativeAdEntry = localIterator.next();
        if (Math.abs(System.currentTimeMillis() - localNativeAdEntry.getTimestamp().longValue()) <= 1800000L) {
          localArrayList.add(localNativeAdEntry);
        }
      }
      paramList = localArrayList;
    }
    return paramList;
  }
  
  /**
   * Returns a new list without the shown entries; a null or empty input comes back unchanged.
   */
  static List<NativeAdEntry> keepUnshown(List<NativeAdEntry> paramList)
  {
    if ((paramList != null) && (paramList.size() > 0))
    {
      List<NativeAdEntry> localArrayList = new ArrayList<>();
      Iterator<NativeAdEntry> localIterator = paramList.iterator();
      while (localIterator.hasNext())
      {
        NativeAdEntry localNativeAdEntry = localIterator.next();
        if (!localNativeAdEntry.isShown()) {
          localArrayList.add(localNativeAdEntry);
        }
      }
      paramList = localArrayList;
    }
    return paramList;
  }
  
  /**
   * Starts an asynchronous primary load when every gate passes, and otherwise returns without
   * effect. Any exception from the gate checks or the ads manager is swallowed, so a failure only
   * shows as the pool staying as it was.
   */
  public final void loadPooledAds(Context paramContext)
  {
    try
    {
      // Demand gate: the primary id must be non-empty, fewer than 16 entries fresh, and at most 5
      // fresh unshown. Example: 16 fresh entries block the load even if all are shown.
      if ((!TextUtils.isEmpty(AdPlacementIds.nativeFirstPlacementId)) && (countRecent(pooledAds) < this.maxCachedAds) && (countUnshown(pooledAds) <= 5))
      {
        long l = System.currentTimeMillis();
        Long localLong = lastLoadTime;
        // Timing gate: more than 60 s since the last primary batch (or none yet), more than one
        // hour since a no-fill, and more than ten minutes since a load error. Example: a batch 45
        // s ago blocks the request, while one 61 s ago lets it through if no error is recent.
        if (((localLong == null) || (Math.abs(l - localLong.longValue()) > 60000L))
            && (Math.abs(l - this.lastNoFillTime) > 3600000L) && (Math.abs(l - this.lastLoadErrorTime) > 600000L))
        {
          // Requests up to 3 ads per batch; the manager is final so the listener can drain it.
          final NativeAdsManager localNativeAdsManager = new NativeAdsManager(paramContext, AdPlacementIds.nativeFirstPlacementId, 3);
          localNativeAdsManager.setListener(new NativeAdsManager.Listener()
          {
            @Override
            public final void onAdsLoaded()
            {
              // Uses the same steps as storeSecondaryAds, but on the primary pool: prepend loaded
              // ads, prune by age and shown flag, then stamp lastLoadTime.
              int count = localNativeAdsManager.getUniqueNativeAdCount();
              for (int i = 0; i < count; i++)
              {
                NativeAd localNativeAd = localNativeAdsManager.nextNativeAd();
                if ((localNativeAd != null) && (localNativeAd.isAdLoaded()))
                {
                  NativeAdEntry localNativeAdEntry = new NativeAdEntry();
                  localNativeAdEntry.setNativeAd(localNativeAd);
                  localNativeAdEntry.setTimestamp(System.currentTimeMillis());
                  localNativeAdEntry.setShown(false);
                  pooledAds.add(0, localNativeAdEntry);
                }
              }
              pooledAds = keepRecent(pooledAds);
              pooledAds = keepUnshown(pooledAds);
              lastLoadTime = System.currentTimeMillis();
            }
            
            @Override
            public final void onAdError(AdError paramAdError)
            {
              Log.e("1111111", "onAdError: " + paramAdError.getErrorMessage());
              // Code 1002 starts the one-hour no-fill wait and 1001 the ten-minute error wait;
              // other codes are only logged.
              if (paramAdError.getErrorCode() == 1002) {
                NativeAdLoader.this.lastNoFillTime = System.currentTimeMillis();
              }
              if (paramAdError.getErrorCode() == 1001) {
                NativeAdLoader.this.lastLoadErrorTime = System.currentTimeMillis();
              }
            }
          });
          localNativeAdsManager.loadAds(NativeAd.MediaCacheFlag.ALL);
        }
      }
    }
    catch (Exception localException) {}
  }
  
  /**
   * Secondary twin of loadPooledAds with a cap of 8 fresh entries and the same 5-unshown,
   * 60-second, one-hour and ten-minute gates. Its listener delegates to storeSecondaryAds and
   * recordSecondaryError, and exceptions are swallowed in the same way.
   */
  public final void loadPooledAdsSecondary(Context paramContext)
  {
    try
    {
      if ((!TextUtils.isEmpty(AdPlacementIds.nativeSecondPlacementId)) && (countRecent(pooledAdsSecondary) < this.maxCachedAdsSecondary) && (countUnshown(pooledAdsSecondary) <= 5))
      {
        long l = System.currentTimeMillis();
        Long localLong = lastLoadTimeSecondary;
        if (((localLong == null) || (Math.abs(l - localLong.longValue()) > 60000L))
            && (Math.abs(l - this.lastNoFillTimeSecondary) > 3600000L) && (Math.abs(l - this.lastLoadErrorTimeSecondary) > 600000L))
        {
          final NativeAdsManager localNativeAdsManager = new NativeAdsManager(paramContext, AdPlacementIds.nativeSecondPlacementId, 3);
          localNativeAdsManager.setListener(new NativeAdsManager.Listener()
          {
            @Override
            public final void onAdsLoaded()
            {
              NativeAdLoader.storeSecondaryAds(localNativeAdsManager);
            }
            
            @Override
            public final void onAdError(AdError paramAdError)
            {
              NativeAdLoader.recordSecondaryError(NativeAdLoader.this, paramAdError);
            }
          });
          localNativeAdsManager.loadAds(NativeAd.MediaCacheFlag.ALL);
        }
      }
    }
    catch (Exception localException) {}
  }
  
  /**
   * Inflates the native_ad layout, replaces the container's children with it and hides the
   * container until an ad is bound. The head of the secondary pool is used when that pool has
   * entries, and the head of the primary pool otherwise. The bound entry is flagged shown, removed
   * and passed to AdEventTracker.recordNative. If the chosen pool is empty or its head has no ad,
   * the next source index is tried through AdChainLoader. That happens only while paramInt is
   * below the last index of the comma-separated native source order.
   */
  public final void showNativeAd(Context paramContext, RelativeLayout paramRelativeLayout, int paramInt)
  {
    this.context = paramContext;
    // The view references are overwritten on each call, so the loader holds only the views of the
    // most recently inflated layout.
    this.adContainer = ((LinearLayout)LayoutInflater.from(paramContext).inflate(R.layout.native_ad, paramRelativeLayout, false));
    paramRelativeLayout.removeAllViews();
    paramRelativeLayout.addView(this.adContainer);
    this.iconView = this.adContainer.findViewById(R.id.ad_icon);
    this.titleView = this.adContainer.findViewById(R.id.ad_title);
    this.mediaView = this.adContainer.findViewById(R.id.ad_media);
    this.socialContextView = this.adContainer.findViewById(R.id.ad_social_context);
    this.bodyView = this.adContainer.findViewById(R.id.ad_body);
    this.callToActionButton = this.adContainer.findViewById(R.id.ad_call_to_action);
    // Hidden first so that an empty pool or a null ad leaves nothing visible.
    paramRelativeLayout.setVisibility(View.GONE);
    if ((pooledAdsSecondary != null) && (pooledAdsSecondary.size() > 0))
    {
      if (pooledAdsSecondary.get(0).getNativeAd() != null)
      {
        paramRelativeLayout.setVisibility(View.VISIBLE);
        // Detaches the ad from any view it was registered on before it is bound here.
        pooledAdsSecondary.get(0).getNativeAd().unregisterView();
        pooledAdsSecondary.get(0).setShown(true);
        this.titleView.setText(pooledAdsSecondary.get(0).getNativeAd().getAdTitle());
        this.socialContextView.setText(pooledAdsSecondary.get(0).getNativeAd().getAdSocialContext());
        this.bodyView.setText(pooledAdsSecondary.get(0).getNativeAd().getAdBody());
        this.callToActionButton.setText(pooledAdsSecondary.get(0).getNativeAd().getAdCallToAction());
        NativeAd.downloadAndDisplayImage(pooledAdsSecondary.get(0).getNativeAd().getAdIcon(), this.iconView);
        this.mediaView.setNativeAd(pooledAdsSecondary.get(0).getNativeAd());
        // The AdChoicesView goes into the freshly inflated ad_choices_container, so earlier calls'
        // views are not in it.
        AdChoicesView localAdChoicesView = new AdChoicesView(paramContext, pooledAdsSecondary.get(0).getNativeAd(), true);
        ((LinearLayout)this.adContainer.findViewById(R.id.ad_choices_container)).addView(localAdChoicesView);
        List<View> localArrayList = new ArrayList<>();
        localArrayList.add(this.titleView);
        localArrayList.add(this.callToActionButton);
        localArrayList.add(this.iconView);
        localArrayList.add(this.titleView);
        localArrayList.add(this.mediaView);
        localArrayList.add(this.socialContextView);
        localArrayList.add(this.bodyView);
        localArrayList.add(this.callToActionButton);
        // Registers the whole container for interaction, with the listed child views as the
        // clickable areas.
        pooledAdsSecondary.get(0).getNativeAd().registerViewForInteraction(paramRelativeLayout, localArrayList);
        // Removing the head consumes the ad, so the next call shows the following, older entry.
        pooledAdsSecondary.remove(0);
        AdEventTracker.recordNative(paramContext);
      }
      else if (paramInt < PlacementConfig.getNativeAdSourceOrder().split(",").length - 1)
      {
        // Fall back to the next ad source in the configured order
        AdChainLoader.loadAd(paramContext, paramRelativeLayout, paramInt + 1);
      }
    }
    else if ((pooledAds != null) && (pooledAds.size() > 0))
    {
      // Reached only when the secondary pool is null or empty; binds the primary head in the same
      // steps.
      if (pooledAds.get(0).getNativeAd() != null)
      {
        paramRelativeLayout.setVisibility(View.VISIBLE);
        pooledAds.get(0).getNativeAd().unregisterView();
        pooledAds.get(0).setShown(true);
        this.titleView.setText(pooledAds.get(0).getNativeAd().getAdTitle());
        this.socialContextView.setText(pooledAds.get(0).getNativeAd().getAdSocialContext());
        this.bodyView.setText(pooledAds.get(0).getNativeAd().getAdBody());
        this.callToActionButton.setText(pooledAds.get(0).getNativeAd().getAdCallToAction());
        NativeAd.downloadAndDisplayImage(pooledAds.get(0).getNativeAd().getAdIcon(), this.iconView);
        this.mediaView.setNativeAd(pooledAds.get(0).getNativeAd());
        AdChoicesView localAdChoicesView = new AdChoicesView(paramContext, pooledAds.get(0).getNativeAd(), true);
        ((LinearLayout)this.adContainer.findViewById(R.id.ad_choices_container)).addView(localAdChoicesView);
        List<View> localArrayList = new ArrayList<>();
        localArrayList.add(this.titleView);
        localArrayList.add(this.callToActionButton);
        localArrayList.add(this.iconView);
        localArrayList.add(this.titleView);
        localArrayList.add(this.mediaView);
        localArrayList.add(this.socialContextView);
        localArrayList.add(this.bodyView);
        localArrayList.add(this.callToActionButton);
        pooledAds.get(0).getNativeAd().registerViewForInteraction(paramRelativeLayout, localArrayList);
        pooledAds.remove(0);
        AdEventTracker.recordNative(paramContext);
      }
      else if (paramInt < PlacementConfig.getNativeAdSourceOrder().split(",").length - 1)
      {
        // A null ad at the primary head falls through to the next source index, as in the
        // secondary branch.
        AdChainLoader.loadAd(paramContext, paramRelativeLayout, paramInt + 1);
      }
    }
    else if (paramInt < PlacementConfig.getNativeAdSourceOrder().split(",").length - 1)
    {
      // Example: with a source order of three comma-separated entries, split gives length 3, so
      // paramInt 0 or 1 advances to 1 or 2. With paramInt 2 the chain stops and the container
      // stays hidden.
      AdChainLoader.loadAd(paramContext, paramRelativeLayout, paramInt + 1);
    }
  }
}
