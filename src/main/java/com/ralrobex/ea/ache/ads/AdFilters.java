/*
 * Static filters that thin out cached ad lists of three entry types, each pair keeping either
 * entries stamped within the last 30 minutes or entries not yet marked as shown. Each filter
 * builds a new ArrayList of the survivors in their original order, so callers must reassign the
 * result. A null or empty input is handed back as the same reference. The int and String
 * parameters only go to Log.v and do not change which entries are kept.
 */
package com.ralrobex.ea.ache.ads;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AdFilters
{
  /**
   * Keeps banners whose timestamp lies within 1,800,000 ms (30 minutes) of the current clock on
   * either side, because the absolute difference is used. The clock is read afresh for each
   * element. Every element needs a non-null timestamp, or unboxing it throws NullPointerException.
   */
  public static List<CachedBanner> keepRecent(List<CachedBanner> paramList, int paramInt1, int paramInt2)
  {
    Log.v("nji", "" + (paramInt1 + paramInt2));
    if ((paramList != null) && (paramList.size() > 0))
    {
      List<CachedBanner> localArrayList = new ArrayList<>();
      Iterator<CachedBanner> localIterator = paramList.iterator();
      while (localIterator.hasNext())
      {
        CachedBanner localCachedBanner = localIterator.next();
        // Example: a banner stamped 1,799,000 ms ago gives a difference of 1,799,000, which is at
        // most 1,800,000, so it is kept; one stamped 1,800,001 ms ago is dropped.
        if (Math.abs(System.currentTimeMillis() - localCachedBanner.getTimestamp().longValue()) <= 1800000L) {
          localArrayList.add(localCachedBanner);
        }
      }
      paramList = localArrayList;
    }
    return paramList;
  }
  
  /**
   * Keeps banners whose isLoaded() is false. The input list is not modified, and a fresh list is
   * returned only when the input had elements.
   */
  public static List<CachedBanner> keepUnshown(List<CachedBanner> paramList)
  {
    Log.v("tr", "s1");
    if ((paramList != null) && (paramList.size() > 0))
    {
      List<CachedBanner> localArrayList = new ArrayList<>();
      Iterator<CachedBanner> localIterator = paramList.iterator();
      while (localIterator.hasNext())
      {
        CachedBanner localCachedBanner = localIterator.next();
        if (!localCachedBanner.isLoaded()) {
          localArrayList.add(localCachedBanner);
        }
      }
      paramList = localArrayList;
    }
    return paramList;
  }
  
  /**
   * Applies the same 30-minute window to interstitial entries; a null timestamp throws on
   * unboxing.
   */
  public static List<InterstitialAdEntry> keepRecentInterstitial(List<InterstitialAdEntry> paramList, int paramInt)
  {
    Log.v("tgf", String.valueOf(paramInt));
    if ((paramList != null) && (paramList.size() > 0))
    {
      List<InterstitialAdEntry> localArrayList = new ArrayList<>();
      Iterator<InterstitialAdEntry> localIterator = paramList.iterator();
      while (localIterator.hasNext())
      {
        InterstitialAdEntry localInterstitialAdEntry = localIterator.next();
        if (Math.abs(System.currentTimeMillis() - localInterstitialAdEntry.getTimestamp().longValue()) <= 1800000L) {
          localArrayList.add(localInterstitialAdEntry);
        }
      }
      paramList = localArrayList;
    }
    return paramList;
  }
  
  /**
   * Keeps interstitial entries not yet flagged through setShown(true), in their original order.
   */
  public static List<InterstitialAdEntry> keepUnshownInterstitial(List<InterstitialAdEntry> paramList, int paramInt)
  {
    Log.v("tgf", String.valueOf(paramInt));
    if ((paramList != null) && (paramList.size() > 0))
    {
      List<InterstitialAdEntry> localArrayList = new ArrayList<>();
      Iterator<InterstitialAdEntry> localIterator = paramList.iterator();
      while (localIterator.hasNext())
      {
        InterstitialAdEntry localInterstitialAdEntry = localIterator.next();
        if (!localInterstitialAdEntry.isShown()) {
          localArrayList.add(localInterstitialAdEntry);
        }
      }
      paramList = localArrayList;
    }
    return paramList;
  }
  
  /**
   * Applies the same 30-minute window to native express entries, also using the absolute
   * difference.
   */
  public static List<NativeExpressAdEntry> keepRecentExpress(List<NativeExpressAdEntry> paramList, String paramString)
  {
    Log.v("tg", paramString);
    if ((paramList != null) && (paramList.size() > 0))
    {
      List<NativeExpressAdEntry> localArrayList = new ArrayList<>();
      Iterator<NativeExpressAdEntry> localIterator = paramList.iterator();
      while (localIterator.hasNext())
      {
        NativeExpressAdEntry localNativeExpressAdEntry = localIterator.next();
        if (Math.abs(System.currentTimeMillis() - localNativeExpressAdEntry.getTimestamp().longValue()) <= 1800000L) {
          localArrayList.add(localNativeExpressAdEntry);
        }
      }
      paramList = localArrayList;
    }
    return paramList;
  }
  
  /**
   * Keeps native express entries whose shown flag is still false.
   */
  public static List<NativeExpressAdEntry> keepUnshownExpress(List<NativeExpressAdEntry> paramList)
  {
    Log.v("tgf", "1");
    if ((paramList != null) && (paramList.size() > 0))
    {
      List<NativeExpressAdEntry> localArrayList = new ArrayList<>();
      Iterator<NativeExpressAdEntry> localIterator = paramList.iterator();
      while (localIterator.hasNext())
      {
        NativeExpressAdEntry localNativeExpressAdEntry = localIterator.next();
        if (!localNativeExpressAdEntry.isShown()) {
          localArrayList.add(localNativeExpressAdEntry);
        }
      }
      paramList = localArrayList;
    }
    return paramList;
  }
}
