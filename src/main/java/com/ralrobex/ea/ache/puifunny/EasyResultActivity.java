/*
 * Final screen of a clean or accelerate run: the "type" extra decides the toolbar title, the icon
 * and which operation the action button offers next. Back or home closes it and opens
 * EasyStateActivity with the same type, while resultToOther closes it and starts the opposite run.
 * Two ad slots load in onCreate and reload in onResume, the bottom on the native-ad timer and the
 * top on the banner timer.
 */
package com.ralrobex.ea.ache.puifunny;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ea.ache.clean.R;
import com.ralrobex.ea.ache.ads.AdChainLoader;
import com.ralrobex.ea.ache.ads.AdEventTracker;
import com.ralrobex.ea.ache.ads.AdManager;
import com.ralrobex.ea.ache.ads.PlacementConfig;
import com.ralrobex.ea.ache.base.BaseActivity;

import java.util.Random;

// 结果页面
public class EasyResultActivity extends BaseActivity {
    private Toolbar toolbar;
    private TextView subtitleText;
    private TextView titleText;
    private ImageView resultIcon;
    private TextView actionText;
    /**
     * True for every type except exactly "accelerate", a missing extra included; it chooses the
     * screen content, the type sent to the state page and the page resultToOther opens.
     */
    private boolean isClean;
    private RelativeLayout topAdLayout;
    private RelativeLayout bottomAdLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        // 初始化View
        toolbar = findViewById(R.id.toolbar);
        subtitleText = findViewById(R.id.result_desc_text);
        titleText = findViewById(R.id.main_text);
        resultIcon = findViewById(R.id.result_icon);
        actionText = findViewById(R.id.info_text);
        topAdLayout = findViewById(R.id.result_top_ad_layout);
        bottomAdLayout = findViewById(R.id.result_bottom_ad_layout);

        // 获取传递的参数
        if ("accelerate".equals(getIntent().getStringExtra("type"))) {
            isClean = false;
        } else {
            isClean = true;
        }

        Random r = new Random();

        // 根据操作类型设置不同的UI
        if (isClean) {
            // 清理操作
            toolbar.setTitle(R.string.clean);
            titleText.setText("PERFECT");
            subtitleText.setText("Reached optimal status");
            resultIcon.setImageResource(R.drawable.ic_result_clean);
            actionText.setText(R.string.accelerate);
        } else {
            // 加速操作
            toolbar.setTitle(R.string.accelerate);
            subtitleText.setText("Reached optimal status");
            titleText.setText("PERFECT");
            resultIcon.setImageResource(R.drawable.ic_result_accelerate);
            actionText.setText(R.string.clean);
        }

        toolbar.setBackgroundColor(EasyResultActivity.this.getResources().getColor(R.color.result_toolbar_bg));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AdManager.getInstance().showBanner(EasyResultActivity.this, this.topAdLayout);
        AdChainLoader.loadAd(EasyResultActivity.this, this.bottomAdLayout, 0);
    }

    // 返回按钮处理
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sends the up arrow through onBackPressed, so it too leads to the state page.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    // 跳转到状态页面
    @Override
    public void onBackPressed() {
        // Default back handling finishes this page; the type is then forwarded so the state page
        // picks its matching title.
        super.onBackPressed();
        finish();
        Intent intent = new Intent(EasyResultActivity.this, EasyStateActivity.class);
        if (isClean) {
            intent.putExtra("type", "clean");
        } else {
            intent.putExtra("type", "accelerate");
        }
        startActivity(intent);
    }

    // 刷新广告
    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so when a refresh is due each slot is loaded a
        // second time at that point.
        super.onResume();
        Long lastNativeTime = AdEventTracker.getLastNativeTime(EasyResultActivity.this);
        // The bottom slot reloads only when a native ad has been shown and more than the interval,
        // in seconds, has passed.
        if (lastNativeTime.longValue() == 0 || System.currentTimeMillis() - lastNativeTime.longValue() <= Integer.valueOf(PlacementConfig.getAdInterval()).intValue() * 1000) {
        } else {
            try {
                AdChainLoader.loadAd(EasyResultActivity.this, this.bottomAdLayout, 0);
            } catch (Exception e) {
            }
        }
        Long lastBannerTime = AdEventTracker.getLastBannerTime(EasyResultActivity.this);
        // The top slot uses the banner time and a strict comparison, so exactly the interval
        // already counts as due. With 30 s, 30000 ms passes here but not in the check above.
        if (lastBannerTime.longValue() == 0 || System.currentTimeMillis() - lastBannerTime.longValue() < Integer.valueOf(PlacementConfig.getAdInterval()).intValue() * 1000) {
        } else {
            AdManager.getInstance().showBanner(EasyResultActivity.this, this.topAdLayout);
        }
    }

    // 跳转到其他页面
    public void resultToOther(View view) {
        // Closes this page first and starts the next run without extras, so EasyCleanActivity
        // finds no "time" value and leaves the stored one as it is.
        finish();
        if (!isClean) {
            startActivity(new Intent(EasyResultActivity.this, EasyCleanActivity.class));
        } else {
            startActivity(new Intent(EasyResultActivity.this, EasyAccelerateActivity.class));
        }
    }
}
