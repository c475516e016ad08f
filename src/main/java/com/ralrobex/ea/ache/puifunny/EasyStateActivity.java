/*
 * Status page that the result page opens on back, with a "type" extra that sets the toolbar title
 * and the colour of the toolbar and scroll content. Ads load into a top and a bottom slot on
 * create and reload on resume once their intervals have passed. Back or home only closes the page
 * and opens no other screen.
 */
package com.ralrobex.ea.ache.puifunny;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.ea.ache.clean.R;
import com.ralrobex.ea.ache.ads.AdChainLoader;
import com.ralrobex.ea.ache.ads.AdEventTracker;
import com.ralrobex.ea.ache.ads.AdManager;
import com.ralrobex.ea.ache.ads.PlacementConfig;
import com.ralrobex.ea.ache.base.BaseActivity;

// 系统状态页面
public class EasyStateActivity extends BaseActivity {
    private Toolbar toolbar;
    private RelativeLayout topAdLayout;
    private RelativeLayout bottomAdLayout;
    private ScrollView contentScroll;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state);

        toolbar = findViewById(R.id.toolbar);
        topAdLayout = findViewById(R.id.state_top_ad_layout);
        bottomAdLayout = findViewById(R.id.state_bottom_ad_layout);
        contentScroll = findViewById(R.id.state_scroll);

        // 根据类型设置标题和背景
        Log.v("111", "555");
        // Both known types use the same colour and differ only in title; any other or missing type
        // leaves the layout's own title and colours.
        if ("clean".equals(getIntent().getStringExtra("type"))) {
            toolbar.setTitle(R.string.clean);
            toolbar.setBackgroundColor(Color.parseColor("#6966f5"));
            contentScroll.setBackgroundColor(Color.parseColor("#6966f5"));
        } else if ("accelerate".equals(getIntent().getStringExtra("type"))) {
            toolbar.setTitle(R.string.accelerate);
            toolbar.setBackgroundColor(Color.parseColor("#6966f5"));
            contentScroll.setBackgroundColor(Color.parseColor("#6966f5"));
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // 广告加载
        try {
            AdManager.getInstance().showBanner(EasyStateActivity.this, this.topAdLayout);
            AdChainLoader.loadAd(EasyStateActivity.this, this.bottomAdLayout, 0);
        } catch (Exception e) { }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bottom slot uses the time a native ad was last shown and the top slot the time a
        // banner was. Both need a recorded time and more than the interval, in seconds, since it.
        Long lastNativeTime = AdEventTracker.getLastNativeTime(EasyStateActivity.this);
        // Both checks use <=, so with an interval of 30 s an elapsed 30000 ms still skips and
        // 30001 ms reloads.
        if (lastNativeTime.longValue() == 0 || System.currentTimeMillis() - lastNativeTime.longValue() <= Integer.valueOf(PlacementConfig.getAdInterval()).intValue() * 1000) {
        } else {
            try {
                AdChainLoader.loadAd(EasyStateActivity.this, this.bottomAdLayout, 0);
            } catch (Exception e) {
            }
        }
        Long lastBannerTime = AdEventTracker.getLastBannerTime(EasyStateActivity.this);
        if (lastBannerTime.longValue() == 0 || System.currentTimeMillis() - lastBannerTime.longValue() <= Integer.valueOf(PlacementConfig.getAdInterval()).intValue() * 1000) {
        } else {
            AdManager.getInstance().showBanner(EasyStateActivity.this, this.topAdLayout);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow goes through onBackPressed, which closes the page.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The superclass already finishes this activity by default; no further page is started
        // here.
        super.onBackPressed();
        finish();
    }
}
