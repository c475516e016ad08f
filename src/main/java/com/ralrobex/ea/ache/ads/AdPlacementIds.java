/*
 * Holds mutable static placement and app id strings; NativeAdLoader reads the two native ids and
 * skips a load when the matching id is empty.
 */
package com.ralrobex.ea.ache.ads;

public final class AdPlacementIds
{
  public static String nativeSecondPlacementId = "YOUR_NATIVE_PLACEMENT_ID_2";
  public static String nativeFirstPlacementId = "YOUR_NATIVE_PLACEMENT_ID_1";
  public static String placementIdDelta = "";
  public static String placementIdGamma = "";
  public static String placementIdAlpha = "YOUR_APP_ID";
}
