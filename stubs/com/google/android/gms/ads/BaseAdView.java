// Part of the stand-in for the Google Mobile Ads view classes (AdView, NativeExpressAdView), not
// the real SDK.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shared code of AdView and NativeExpressAdView. loadAd needs no network and always succeeds: it
 * posts to the main looper, which puts a solid placeholder of the ad size with the word "Ad" in
 * this view and then calls the listener set at that time.
 */
abstract class BaseAdView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    BaseAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        final AdSize size = adSize;
        if (size == null) {
            throw new IllegalStateException("The ad size must be set before loadAd is called.");
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                showPlaceholder(size);
                AdListener listener = adListener;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    private void showPlaceholder(AdSize size) {
        float density = getResources().getDisplayMetrics().density;
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.LTGRAY);
        placeholder.setTextColor(Color.BLACK);
        removeAllViews();
        addView(placeholder, new FrameLayout.LayoutParams(Math.round(size.width * density),
                Math.round(size.height * density), Gravity.CENTER));
    }
}
