/*
 * Shared base for the screens that extend it: on create it passes itself to AdManager.loadAds, and
 * on resume and pause it reports the session to Umeng analytics. On resume it may also call
 * AdChainLoader.show, and subclasses reach all of this through their super calls.
 */
package com.ea.ache.clean.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ralrobex.ea.ache.ads.AdEventTracker;
import com.ralrobex.ea.ache.ads.AdManager;
import com.ralrobex.ea.ache.ads.AdChainLoader;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.loadAds(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        long currentTime = System.currentTimeMillis();
        long lastShowAds = AdEventTracker.getLastInterstitialTime(this);
        // The call runs only when at least 10000 ms (10 s) have passed since the stored
        // interstitial time, so a stamp 4 s old skips it.
        if (currentTime - lastShowAds >= 10000) {
            AdChainLoader.show(this, 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
