/*
 * Result screen shown after cooling: it displays the temperature carried by battery broadcasts,
 * offers shortcuts to the junk, boost and apps screens, and on resume may fill two ad containers.
 * The receiver is registered in onCreate and removed in onDestroy, so it lives exactly as long as
 * the activity.
 */
package com.ea.ache.clean.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class CPUCoolingReActivity extends BaseActivity {
    @BindView(R.id.bar_back_layout)
    FrameLayout barBackLayout;
    @BindView(R.id.bar_title_c_h)
    TextView barTitleCH;
    @BindView(R.id.cpu_temperatur)
    TextView cpuTemperatur;
    @BindView(R.id.cpu_h)
    LinearLayout cpuH;
    @BindView(R.id.junk)
    ImageView junk;
    @BindView(R.id.boostr)
    ImageView boostr;
    @BindView(R.id.apps)
    ImageView apps;
    @BindView(R.id.relative_ad_14)
    RelativeLayout relativeAd14;
    @BindView(R.id.relative_ad_15)
    RelativeLayout relativeAd15;
    /**
     * ACTION_BATTERY_CHANGED carries temperature in tenths of a degree Celsius, so 365 becomes
     * "36.5℃", and a missing extra shows "0.0℃".
     */
    private BroadcastReceiver temperatureReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int temperature = intent.getIntExtra("temperature", 0);
            cpuTemperatur.setText((temperature / 10) + "." + (temperature % 10) + "℃");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cpuresultpage);
        ButterKnife.bind(this);
        // This broadcast is sticky, so registering delivers the latest battery state at once and
        // the label fills without waiting for a change. It must follow bind because the receiver
        // writes to cpuTemperatur.
        registerReceiver(temperatureReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        barTitleCH.setText("CPU Cooling");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(temperatureReceiver);
    }

    @OnClick({R.id.bar_back_layout, R.id.junk, R.id.boostr, R.id.apps})
    public void onViewClicked(View view) {
        // Each shortcut opens its screen and finishes this one, so pressing back there does not
        // return here.
        switch (view.getId()) {
            case R.id.bar_back_layout:
                finish();
                break;
            case R.id.junk:
                startActivity(new Intent(CPUCoolingReActivity.this, JunkCleanActivity.class));
                finish();
                break;
            case R.id.boostr:
                startActivity(new Intent(CPUCoolingReActivity.this, BoostActivity.class));
                finish();
                break;
            case R.id.apps:
                startActivity(new Intent(CPUCoolingReActivity.this, AppsActivity.class));
                finish();
                break;
        }
    }
    @Override
    public void onResume() {
        // BaseActivity's interstitial check runs first. Ads then show only if a native time was
        // recorded (0 means none) and more than the configured interval has passed; an interval of
        // 30 gives 30000 ms.
        super.onResume();
        Long currentTime = System.currentTimeMillis();
        Long oldTime = AdEventTracker.getLastNativeTime(this);
        if (oldTime != 0l) {
            if (currentTime - oldTime > Integer.valueOf(PlacementConfig.getAdIntervalSeconds()) * 1000) {
                // Any failure from the ad calls is swallowed so the screen still works.
                try {
                    AdManager.getInstance().showBanner(this, relativeAd14);
                    AdChainLoader.loadAd(this, relativeAd15, 0);
                } catch (Exception ignored) {
                }
            }
        }
    }
}
