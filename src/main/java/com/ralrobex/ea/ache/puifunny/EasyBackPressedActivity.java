/*
 * Dialog-like screen without a title bar that loads an ad into its layout and offers two choices:
 * confirm sends the user to the home screen and closes this screen, cancel only closes it. Both
 * take a View, the signature layout onClick handlers need.
 */
package com.ralrobex.ea.ache.puifunny;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.ea.ache.clean.R;
import com.ralrobex.ea.ache.ads.AdChainLoader;
import com.ralrobex.ea.ache.base.BaseActivity;

// 返回对话框
public class EasyBackPressedActivity extends BaseActivity {
    private RelativeLayout adLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; Android rejects window features requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_back_pressed);
        this.adLayout = findViewById(R.id.back_ad_layout);
        
        // 加载广告
        Log.v("ji","buji");
        AdChainLoader.loadAd(EasyBackPressedActivity.this, this.adLayout, 0);
    }

    public void confirm(View view) {  // 确定退出
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    public void cancel(View view) {  // 取消对话框
        finish();
    }
}
