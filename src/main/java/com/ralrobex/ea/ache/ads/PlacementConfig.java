/*
 * Fixed configuration strings built from byte arrays with the platform default charset and exposed
 * through static getters. NativeAdLoader splits the native source order on commas to decide how
 * far its fallback chain may advance.
 */
package com.ralrobex.ea.ache.ads;

public final class PlacementConfig
{
  private static String adSourceOrder = new String(new byte[] { 49, 44, 50, 44, 51, 44, 52 });
  private static String nativeAdSourceOrder = new String(new byte[] { 49, 44, 50, 44, 51, 44, 52 });
  private static String primaryLimit = new String(new byte[] { 53 });
  private static String adMobSwitch = new String(new byte[] { 49 });
  private static String secondaryLimit = new String(new byte[] { 53 });
  
  public static String getAdSourceOrder()
  {
    return adSourceOrder;
  }
  
  public static String getNativeAdSourceOrder()
  {
    return nativeAdSourceOrder;
  }
  
  /**
   * Returns primaryLimit, while getAdIntervalSeconds returns the separate secondaryLimit string.
   */
  public static String getAdInterval()
  {
    return primaryLimit;
  }
  
  public static String getAdMobSwitch()
  {
    return adMobSwitch;
  }
  
  public static String getAdIntervalSeconds()
  {
    return secondaryLimit;
  }
}
