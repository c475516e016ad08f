/*
 * The home screen. Each shortcut opens its screen through onViewClicked, the Ad Wall tile opens
 * EasyCleanAccActivity, and back opens the exit prompt. onCreate records the app's start time,
 * which UAInternetEasyReceiver reads, and asks WeatherLocator for the location once.
 */
package com.ea.ache.clean;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ea.ache.clean.activity.AppsActivity;
import com.ea.ache.clean.activity.BaseActivity;
import com.ea.ache.clean.activity.BoostActivity;
import com.ea.ache.clean.activity.CPUActivity;
import com.ea.ache.clean.activity.JunkCleanActivity;
import com.ralrobex.ea.ache.network.WeatherLocator;
import com.ralrobex.ea.ache.puifunny.EasyBackPressedActivity;
import com.ralrobex.ea.ache.puifunny.EasyCleanAccActivity;

public class MainActivity extends BaseActivity {
    @BindView(R.id.ad)
    FrameLayout ad;
    @BindView(R.id.home_yuan)
    ImageView homeYuan;
    @BindView(R.id.home_boost)
    ImageView homeBoost;
    @BindView(R.id.home_booster)
    LinearLayout homeBooster;
    @BindView(R.id.home_clean)
    LinearLayout homeClean;
    @BindView(R.id.home_apps)
    LinearLayout homeApps;
    @BindView(R.id.home_cpu)
    LinearLayout homeCpu;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // No network pop-up opens in the first 15 s after this time.
        getSharedPreferences("start_wifi", Context.MODE_PRIVATE).edit()
                .putLong("start_app", System.currentTimeMillis()).apply();
        WeatherLocator.getInstance().requestLocation(this);
    }

    @OnClick({R.id.ad, R.id.home_boost, R.id.home_booster, R.id.home_clean, R.id.home_apps, R.id.home_cpu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_boost:
            case R.id.home_booster:
                startActivity(new Intent(this, BoostActivity.class));
                break;
            case R.id.home_clean:
                startActivity(new Intent(this, JunkCleanActivity.class));
                break;
            case R.id.home_apps:
                startActivity(new Intent(this, AppsActivity.class));
                break;
            case R.id.home_cpu:
                startActivity(new Intent(this, CPUActivity.class));
                break;
            case R.id.ad:
                startActivity(new Intent(this, EasyCleanAccActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, EasyBackPressedActivity.class));
    }
}
