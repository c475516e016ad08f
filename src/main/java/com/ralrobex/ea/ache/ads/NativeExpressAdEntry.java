/*
 * Holder for a native express ad view with a shown flag and a timestamp, which
 * AdFilters.keepRecentExpress and keepUnshownExpress read to drop entries older than 30 minutes or
 * already shown.
 */
package com.ralrobex.ea.ache.ads;

import com.google.android.gms.ads.NativeExpressAdView;

public final class NativeExpressAdEntry
{
  private NativeExpressAdView nativeExpressAdView;
  private boolean shown;
  /**
   * Stays null until setTimestamp is called; keepRecentExpress unboxes it, so it must be set
   * before filtering.
   */
  private Long timestamp;
  
  public final NativeExpressAdView getNativeExpressAdView()
  {
    return this.nativeExpressAdView;
  }
  
  public final Long getTimestamp()
  {
    return this.timestamp;
  }
  
  public final boolean isShown()
  {
    return this.shown;
  }
  
  public final void setNativeExpressAdView(NativeExpressAdView nativeExpressAdView)
  {
    this.nativeExpressAdView = nativeExpressAdView;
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
