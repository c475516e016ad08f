/*
 * Shows the connected Wi-Fi network name and a status line that a TrafficSpeedMonitor updates
 * through messageHandler. The monitor is created and started in onCreate and stopped in onDestroy;
 * only messages with what 100 reach the screen, their obj shown as text. The bottom ad loads in
 * onCreate and again on resume once the native-ad interval has passed, and the menu opens the ad
 * wall.
 */
package com.ralrobex.ea.ache.puifunny;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ea.ache.clean.R;
import com.ralrobex.ea.ache.ads.AdChainLoader;
import com.ralrobex.ea.ache.ads.AdEventTracker;
import com.ralrobex.ea.ache.ads.PlacementConfig;
import com.ralrobex.ea.ache.base.BaseActivity;
import com.ralrobex.ea.ache.network.TrafficSpeedMonitor;

// 网络监控
public class EasyGWifActivity extends BaseActivity {
    private Toolbar toolbar;
    private TextView statusText;
    private TextView ssidText;
    private RelativeLayout adLayout;
    private TrafficSpeedMonitor speedMonitor;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so handleMessage may touch views; for what 100 the obj must be non-null because
     * toString() is called on it.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    statusText.setText(msg.obj.toString());
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    @SuppressLint("WifiManagerLeak")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi);

        toolbar = findViewById(R.id.toolbar);
        statusText = findViewById(R.id.wifi_speed_text);
        ssidText = findViewById(R.id.info_text);
        adLayout = findViewById(R.id.wifi_ad_layout);

        toolbar.setTitle("Wifi");
        toolbar.setBackgroundColor(Color.parseColor("#054eff"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // 设置SSID
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // The SSID is shown as returned, which for a UTF-8 name includes surrounding double
        // quotes, and may be "<unknown ssid>" when the system withholds it.
        String ssid = wifiInfo.getSSID();
        ssidText.setText(ssid);

        // 启动网络速度监控
        speedMonitor = new TrafficSpeedMonitor(EasyGWifActivity.this, messageHandler);
        speedMonitor.start();

        // 加载广告
        AdChainLoader.loadAd(EasyGWifActivity.this, this.adLayout, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Long lastNativeTime = AdEventTracker.getLastNativeTime(EasyGWifActivity.this);
        Log.v("111", "444");
        // Same ad-interval gate as the other pages. onResume also runs right after onCreate, so
        // a due refresh loads the bottom ad a second time at that point.
        if (lastNativeTime.longValue() == 0 || System.currentTimeMillis() - lastNativeTime.longValue() <= Integer.valueOf(PlacementConfig.getAdInterval()).intValue() * 1000) {
        } else {
            try {
                AdChainLoader.loadAd(EasyGWifActivity.this, this.adLayout, 0);
            } catch (Exception e) {}  // 异常处理
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the monitor before the superclass teardown; it holds the handler that writes into
        // this page's views.
        speedMonitor.stop();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, so the superclass never sees a selection.
        int id = item.getItemId();
        if (id == R.id.action_ad_wall) {
            startActivity(new Intent(EasyGWifActivity.this, EasyCleanAccActivity.class));
        } else if (id == android.R.id.home) {
            finish();
        }
        return true;
    }
}
