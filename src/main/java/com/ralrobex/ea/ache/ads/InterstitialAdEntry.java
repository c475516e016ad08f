/*
 * Mutable holder pairing an interstitial ad with a shown flag and a creation timestamp, which the
 * interstitial filters in AdFilters read to drop stale or already shown entries.
 */
package com.ralrobex.ea.ache.ads;

import com.google.android.gms.ads.InterstitialAd;

public final class InterstitialAdEntry
{
  private boolean shown;
  /**
   * Stays null until setTimestamp is called; the filters unbox it, so an unset timestamp throws
   * there.
   */
  private Long timestamp;
  private InterstitialAd interstitialAd;
  
  public final InterstitialAd getInterstitialAd()
  {
    return this.interstitialAd;
  }
  
  public final Long getTimestamp()
  {
    return this.timestamp;
  }
  
  public final boolean isShown()
  {
    return this.shown;
  }
  
  public final void setInterstitialAd(InterstitialAd interstitialAd)
  {
    this.interstitialAd = interstitialAd;
  }
  
  public final void setShown(boolean shown)
  {
    this.shown = shown;
  }
  
  public final void setTimestamp(Long timestamp)
  {
    this.timestamp = timestamp;
  }
}
