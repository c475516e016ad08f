/*
 * Result screen after a boost. It shows the title and the currently available memory in whole
 * megabytes, and offers junk, apps and cpu shortcuts; each shortcut starts its target activity and
 * finishes this one. Under the elapsed-time rule, onResume shows a banner in relativeAd9 and,
 * through AdChainLoader, a native ad in relativeAd10.
 */
package com.ea.ache.clean.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrobex.ea.ache.ads.AdChainLoader;
import com.ralrobex.ea.ache.ads.AdEventTracker;
import com.ralrobex.ea.ache.ads.AdManager;
import com.ralrobex.ea.ache.ads.PlacementConfig;
import com.ea.ache.clean.R;

public class BoosterReActivity extends BaseActivity {
    @BindView(R.id.relative_ad_9)
    RelativeLayout relativeAd9;
    @BindView(R.id.bar_back_layout)
    FrameLayout barBackLayout;
    @BindView(R.id.bar_title_c_h)
    TextView barTitleCH;
    @BindView(R.id.boost_mb)
    TextView boostMb;
    @BindView(R.id.relative_ad_10)
    RelativeLayout relativeAd10;
    @BindView(R.id.junk)
    ImageView junk;
    @BindView(R.id.apps)
    ImageView apps;
    @BindView(R.id.cpu)
    ImageView cpu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booster_re);
        ButterKnife.bind(this);
        barTitleCH.setText("Phone Booster");
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // availMem is in bytes, and integer division by 1048576 drops the fraction. For example,
        // 1,610,612,736 bytes displays as "1536MB".
        boostMb.setText(mi.availMem / (1024 * 1024) + "MB");
    }

    @OnClick({R.id.bar_back_layout, R.id.junk, R.id.apps, R.id.cpu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bar_back_layout:
                finish();
                break;
            case R.id.junk:
                // finish after startActivity means going back from the next screen skips this
                // result screen.
                startActivity(new Intent(this, JunkCleanActivity.class));
                finish();
                break;
            case R.id.apps:
                startActivity(new Intent(this, AppsActivity.class));
                finish();
                break;
            case R.id.cpu:
                startActivity(new Intent(this, CPUActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Long lastTime = AdEventTracker.getLastBannerTime(this);
        if (lastTime != 0L && System.currentTimeMillis() - lastTime > Integer.valueOf(PlacementConfig.getAdInterval())*1000) {
            try {
                AdManager.getInstance().showBanner(this, relativeAd9);
                // If the banner or the AdChainLoader call throws, the rest of the block is skipped
                // and the error is swallowed.
                AdChainLoader.loadAd(this, relativeAd10,0);
            } catch (Exception e) {

            }
        }
    }
}
