/*
 * Holder for a loaded native ad plus its shown flag and load time, created by NativeAdLoader when
 * a batch arrives and pruned from its pools once stale or shown.
 */
package com.ralrobex.ea.ache.ads;

import com.facebook.ads.NativeAd;

public final class NativeAdEntry
{
  private NativeAd nativeAd;
  private boolean shown;
  /**
   * NativeAdLoader always sets this when it creates an entry, since its counts and filters unbox
   * it.
   */
  private Long timestamp;
  
  public final NativeAd getNativeAd()
  {
    return this.nativeAd;
  }
  
  public final Long getTimestamp()
  {
    return this.timestamp;
  }
  
  public final boolean isShown()
  {
    return this.shown;
  }
  
  public final void setNativeAd(NativeAd nativeAd)
  {
    this.nativeAd = nativeAd;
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
