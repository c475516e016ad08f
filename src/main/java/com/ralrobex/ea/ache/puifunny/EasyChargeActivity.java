/*
 * Shows the battery percentage and a charging state by listening for the BATTERY_CHANGED broadcast
 * between onCreate and onDestroy; each broadcast recomputes the percent and picks the status text
 * and the battery view's animation or fill level. It also loads an ad into the bottom layout on
 * create, shows a banner there again on resume once the native-ad interval has lapsed, and offers
 * a menu item that opens the ad wall page.
 */
package com.ralrobex.ea.ache.puifunny;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ea.ache.clean.R;
import com.ralrobex.ea.ache.ads.AdChainLoader;
import com.ralrobex.ea.ache.ads.AdEventTracker;
import com.ralrobex.ea.ache.ads.AdManager;
import com.ralrobex.ea.ache.ads.PlacementConfig;
import com.ralrobex.ea.ache.aview.EasyCustomBatteryView;
import com.ralrobex.ea.ache.base.BaseActivity;

// 充电页面
public class EasyChargeActivity extends BaseActivity {
    private Toolbar toolbar;
    private EasyCustomBatteryView batteryView;
    private TextView percentText;
    private TextView statusText;
    private RelativeLayout adLayout;
    private int[] levelSteps = {98, 96, 94, 92, 90, 88, 86, 84, 82, 80, 78, 76, 74, 72, 70, 68, 66, 64, 62, 60, 58, 56, 54, 52, 50, 48, 46, 44, 42, 40, 38, 36, 34, 32, 30, 28, 26, 24, 22, 20, 18, 16, 14, 12, 10, 8, 6, 4, 2};

    // 监听电池变化的广播接收器
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // 计算电量百分比
                int level = intent.getIntExtra("level", 0);
                int scale = intent.getIntExtra("scale", 0);
                // Truncates toward zero: level 2 of scale 3 gives 66. If the scale extra is
                // missing it reads as 0, and the float division yields NaN for level 0, which
                // casts to 0, or Infinity otherwise, which casts to Integer.MAX_VALUE.
                int percent = (int) ((level / (float) scale) * 100.0f);
                percentText.setText(percent + "%");

                // 根据充电状态更新UI
                switch (intent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN)) {
                    case BatteryManager.BATTERY_STATUS_CHARGING:
                        // This branch does not set the fill level from the percent; only the
                        // view's animation is started.
                        batteryView.startAnimation();
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText("Charging");
                        break;
                    case BatteryManager.BATTERY_STATUS_FULL:
                        batteryView.stopAnimation();
                        // 10000 is the ClipDrawable maximum, so the whole drawable is shown.
                        batteryView.clipDrawable.setLevel(10000);
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText("Already Full");
                        break;
                    default:
                        batteryView.stopAnimation();
                        // The cutoff is inclusive: 20% shows the warning, 21% hides the text.
                        if (percent <= 20) {
                            statusText.setVisibility(View.VISIBLE);
                            statusText.setText("Low battery");
                        } else {
                            statusText.setVisibility(View.GONE);
                        }
                        // Scales 0–100 onto the ClipDrawable range 0–10000, so 45% becomes 4500.
                        batteryView.clipDrawable.setLevel(percent * 100);
                        break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);

        // 初始化View
        toolbar = findViewById(R.id.toolbar);
        batteryView = findViewById(R.id.battery_view);
        percentText = findViewById(R.id.battery_percent_text);
        statusText = findViewById(R.id.battery_status_text);
        adLayout = findViewById(R.id.charge_ad_layout);

        // 设置Toolbar
        toolbar.setTitle("Battery");
        toolbar.setBackgroundColor(Color.parseColor("#1f3351"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // 加载广告
        Log.v("ji","buji");

        // 注册电池广播接收器
        IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        // Paired with unregisterReceiver in onDestroy; unregistering a receiver that was never
        // registered throws, so the two calls must stay in these matching lifecycle methods.
        registerReceiver(batteryReceiver, filter);

        AdChainLoader.loadAd(EasyChargeActivity.this, this.adLayout, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        Long lastNativeTime = AdEventTracker.getLastNativeTime(EasyChargeActivity.this);
        // The banner refreshes only when a native ad has been shown and more than the interval has
        // passed since then. The interval is in seconds, so 30 means 30000 ms. A stored 0 means no
        // native ad was shown and skips the refresh.
        if (lastNativeTime.longValue() == 0 || System.currentTimeMillis() - lastNativeTime.longValue() <= Integer.valueOf(PlacementConfig.getAdInterval()).intValue() * 1000) {
        } else {
            AdManager.getInstance().showBanner(EasyChargeActivity.this, this.adLayout);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(batteryReceiver);
    }

    // 创建菜单
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the same toolbar_menu as the Wi-Fi page; its ad wall item is handled below.
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return true;
    }

    // 处理菜单点击事件
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so the superclass never handles one; home closes the page
        // without opening any other screen.
        int id = item.getItemId();
        if (id == R.id.action_ad_wall) {
            startActivity(new Intent(this, EasyCleanAccActivity.class));
        } else if (id == android.R.id.home) {
            finish();
        }
        return true;
    }
}
