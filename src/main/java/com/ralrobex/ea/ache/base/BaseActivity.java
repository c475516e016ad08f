package com.ralrobex.ea.ache.base;

import android.os.Bundle;

import com.ralrobex.ea.ache.ads.AdChainLoader;
import com.ralrobex.ea.ache.ads.AdEventTracker;
import com.ralrobex.ea.ache.ads.AdManager;
import com.ralrobex.ea.ache.puifunny.EasyAccelerateActivity;
import com.ralrobex.ea.ache.puifunny.EasyCleanActivity;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends android.support.v7.app.AppCompatActivity {

    private int resumeCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.loadAds(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (!(this instanceof EasyAccelerateActivity) &&
                !(this instanceof EasyCleanActivity)) {
            int timeToBreak;
            if (resumeCount == 0) {
                resumeCount = 1;
                timeToBreak = 8000;
            } else if (resumeCount == 1) {
                resumeCount = 2;
                timeToBreak = 12000;
            } else {
                timeToBreak = 15000;
                if (resumeCount == 2)
                    resumeCount = 3;
            }
            if (System.currentTimeMillis() - AdEventTracker.getLastInterstitialTime(this)
                    >= timeToBreak) {
                AdChainLoader.show(this, 0);
                AdEventTracker.recordInterstitial(this);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
