/*
 * Runs the clean screen: saves an optional "time" extra to preferences, shows a banner, spins one
 * icon four turns over four seconds while a second icon shrinks away over three, and shows a
 * random number. When the spin ends, or the user presses back, the page closes and opens
 * EasyResultActivity with type "clean".
 */
package com.ralrobex.ea.ache.puifunny;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ea.ache.clean.R;
import com.ralrobex.ea.ache.ads.AdManager;
import com.ralrobex.ea.ache.base.BaseActivity;

import java.util.Random;

// 清理页面
public class EasyCleanActivity extends BaseActivity {
    private Toolbar toolbar;
    private ImageView rotatingIcon;
    private TextView numberText;
    private ImageView scaleIcon;
    private RelativeLayout adLayout;
    ObjectAnimator cleanAnimator;
    private ObjectAnimator spinAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean);

        // 初始化View
        toolbar = findViewById(R.id.toolbar);
        rotatingIcon = findViewById(R.id.clean_spin_image);
        scaleIcon = findViewById(R.id.clean_scale_image);
        numberText = findViewById(R.id.main_text);
        adLayout = findViewById(R.id.clean_ad_layout);

        // 存储时间信息
        if (!TextUtils.isEmpty(getIntent().getStringExtra("time"))) {
            String str = getIntent().getStringExtra("time");
            try {
                SharedPreferences.Editor edit = getSharedPreferences("xq_sp", Context.MODE_PRIVATE).edit();
                edit.putString("time", str);
                edit.apply();
            } catch (Exception e) {  // 异常处理
                e.printStackTrace();
            }
        }

        // 加载广告
        AdManager.getInstance().showBanner(EasyCleanActivity.this, this.adLayout);

        // 旋转动画
        spinAnimator = ObjectAnimator.ofFloat(rotatingIcon, "rotation", 0.0f, 1440.0f);
        spinAnimator.setDuration(4000L);
        spinAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Finishing first keeps this page out of the back stack, so back from the result
                // page does not return here.
                finish();
                Intent intent = new Intent(EasyCleanActivity.this, EasyResultActivity.class);
                intent.putExtra("type", "clean");
                startActivity(intent);
            }
        });
        spinAnimator.start();

        // 缩放动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(3000L);
        // Fill-after keeps the icon at zero size once the three seconds are up; without it the
        // view would return to full size.
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setFillBefore(false);
        scaleIcon.startAnimation(scaleAnimation);

        // 随机生成清理的文件大小
        Random r = new Random();
        // Values run from 180 to 379: nextInt(200) gives 0 to 199 and 180 is added.
        int size = r.nextInt(200) + 180;
        numberText.setText(size + "");

        // 设置工具栏标题
        toolbar.setTitle(R.string.clean);
        toolbar.setBackgroundColor(Color.parseColor("#3886f6"));
        setSupportActionBar(toolbar);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Default back handling already finishes this page; the result page follows with the same
        // type extra as the animation path.
        super.onBackPressed();
        finish();
        Intent intent = new Intent(EasyCleanActivity.this, EasyResultActivity.class);
        intent.putExtra("type", "clean");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (spinAnimator != null) {
            // cancel() also fires onAnimationEnd, which would open the result page again
            spinAnimator.removeAllListeners();
            spinAnimator.cancel();
        }
        if (cleanAnimator != null) {
            cleanAnimator.cancel();
        }
    }
}
