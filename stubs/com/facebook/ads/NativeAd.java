// Stand-in for the Facebook Audience Network class NativeAd, not the real SDK.
package com.facebook.ads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A loaded native ad with plain placeholder texts. Only NativeAdsManager creates these, already
 * loaded.
 */
public final class NativeAd {

    public enum MediaCacheFlag {
        ALL
    }

    /**
     * An ad image; the stand-in has no picture data, see downloadAndDisplayImage.
     */
    public static final class Image {

        Image() {
        }
    }

    private final String title;
    private final String body;
    private final String socialContext;
    private final String callToAction;
    private final Image icon = new Image();
    private View registeredView;
    private List<View> clickableViews;

    NativeAd(String title, String body, String socialContext, String callToAction) {
        this.title = title;
        this.body = body;
        this.socialContext = socialContext;
        this.callToAction = callToAction;
    }

    /**
     * Shows a solid grey square in place of the image; nothing is downloaded.
     */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
        if (imageView != null) {
            imageView.setImageDrawable(image == null ? null : new ColorDrawable(Color.GRAY));
        }
    }

    public boolean isAdLoaded() {
        return true;
    }

    public String getAdTitle() {
        return title;
    }

    public String getAdBody() {
        return body;
    }

    public String getAdSocialContext() {
        return socialContext;
    }

    public String getAdCallToAction() {
        return callToAction;
    }

    public Image getAdIcon() {
        return icon;
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
        this.registeredView = view;
        this.clickableViews = new ArrayList<View>(clickableViews);
    }

    public void unregisterView() {
        registeredView = null;
        clickableViews = null;
    }
}
