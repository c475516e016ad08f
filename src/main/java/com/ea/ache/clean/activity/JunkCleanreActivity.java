/*
 * Junk-clean result screen: it shows the device's currently available memory in megabytes and
 * offers shortcuts to the boost, apps and CPU screens. On resume it may fill two ad containers
 * after BaseActivity's own checks.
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

public class JunkCleanreActivity extends BaseActivity {
    @BindView(R.id.bar_back_layout)
    FrameLayout barBackLayout;
    @BindView(R.id.bar_title_c_h)
    TextView barTitleCH;
    @BindView(R.id.clean_mb)
    TextView cleanMb;
    @BindView(R.id.boostr)
    ImageView boostr;
    @BindView(R.id.apps)
    ImageView apps;
    @BindView(R.id.cpu)
    ImageView cpu;
    @BindView(R.id.relative_ad_11)
    RelativeLayout relativeAd11;
    @BindView(R.id.relative_ad_12)
    RelativeLayout relativeAd12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.junkclean_re);
        ButterKnife.bind(this);
        barTitleCH.setText("Junk Clean");
        // The figure is read once at creation and is not refreshed on resume.
        cleanMb.setText(getAvailableMemoryMb() + "MB");
    }

    // Available memory in megabytes.
    private long getAvailableMemoryMb() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // Bytes are divided by 1024 twice with integer truncation, so 1610612736 bytes gives 1536
        // and anything under 1 MB gives 0.
        return mi.availMem / 1024 / 1024;
    }

    @OnClick({R.id.bar_back_layout, R.id.boostr, R.id.apps, R.id.cpu})
    public void onViewClicked(View view) {
        // Every shortcut starts its screen and then finishes this one; back simply finishes.
        switch (view.getId()) {
            case R.id.bar_back_layout:
                finish();
                break;
            case R.id.boostr:
                startActivity(new Intent(JunkCleanreActivity.this, BoostActivity.class));
                finish();
                break;
            case R.id.apps:
                startActivity(new Intent(JunkCleanreActivity.this, AppsActivity.class));
                finish();
                break;
            case R.id.cpu:
                startActivity(new Intent(JunkCleanreActivity.this, CPUActivity.class));
                finish();
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        Long currentTime = System.currentTimeMillis();
        // Gated on the native-ad time like the cooling result: nothing shows when it is 0, and
        // otherwise ads show only after the configured interval in seconds, times 1000, has
        // passed.
        Long oldTime = AdEventTracker.getLastNativeTime(this);
        if(oldTime!=0l){
            if (currentTime - oldTime > Integer.valueOf(PlacementConfig.getAdIntervalSeconds()) * 1000) {
                // Exceptions from either ad call are ignored, so a banner failure also skips
                // loading into relativeAd12.
                try {
                    AdManager.getInstance().showBanner(this, relativeAd11);
                    AdChainLoader.loadAd(this, relativeAd12, 0);
                } catch (Exception ignored) {
                }
            }
        }
    }
}
