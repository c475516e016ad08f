/*
 * Ad wall page with a banner from AdManager in the top slot and an AdChainLoader ad in the bottom
 * slot, both loaded only once in onCreate. The booster and clean handlers, taking a View as layout
 * onClick targets do, open the accelerate and clean pages on top of this one without finishing it,
 * so it stays in the back stack beneath them.
 */
package com.ralrobex.ea.ache.puifunny;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.ea.ache.clean.R;
import com.ralrobex.ea.ache.ads.AdChainLoader;
import com.ralrobex.ea.ache.ads.AdManager;
import com.ralrobex.ea.ache.base.BaseActivity;

// 广告页面
public class EasyCleanAccActivity extends BaseActivity {
    private Toolbar toolbar;
    private RelativeLayout topAdLayout;
    private RelativeLayout bottomAdLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_acc);

        // 初始化View
        topAdLayout = findViewById(R.id.ad_wall_top_layout);
        bottomAdLayout = findViewById(R.id.ad_wall_bottom_layout);
        toolbar = findViewById(R.id.toolbar);

        // 设置Toolbar
        toolbar.setTitle("Ad Wall");
        toolbar.setBackgroundColor(Color.parseColor("#3D69FF"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // 加载广告
        Log.v("111", "333");
        AdManager.getInstance().showBanner(EasyCleanAccActivity.this, this.topAdLayout);
        AdChainLoader.loadAd(EasyCleanAccActivity.this, this.bottomAdLayout, 0);
    }

    // 跳转到加速页面
    public void booster(View view) {
        startActivity(new Intent(EasyCleanAccActivity.this, EasyAccelerateActivity.class));
    }

    // 跳转到清理页面
    public void clean(View view) {
        startActivity(new Intent(EasyCleanAccActivity.this, EasyCleanActivity.class));
    }

    // 处理返回按钮
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home closes this page directly, unlike the accelerate and clean pages, which route
            // home through the result page.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
