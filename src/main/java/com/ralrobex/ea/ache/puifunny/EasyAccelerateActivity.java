/*
 * Spins an icon four full turns over four seconds beside a random number, then closes itself and
 * opens EasyResultActivity with type "accelerate". The animation end, the back key and the toolbar
 * home button all lead to that same result page, and onDestroy cancels the animator when the page
 * goes away.
 */
package com.ralrobex.ea.ache.puifunny;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ea.ache.clean.R;
import com.ralrobex.ea.ache.ads.AdManager;
import com.ralrobex.ea.ache.base.BaseActivity;

import java.util.Random;

// 加速页面
public class EasyAccelerateActivity extends BaseActivity {
    private Toolbar toolbar;
    private ImageView rotatingIcon;
    private TextView numberText;
    private RelativeLayout adLayout;
    /**
     * Held in a field so onDestroy can strip its listener and cancel it; null until onCreate
     * builds it.
     */
    private ObjectAnimator spinAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accelerate);

        // 初始化View
        toolbar = findViewById(R.id.toolbar);
        rotatingIcon = findViewById(R.id.accelerate_spin_image);
        numberText = findViewById(R.id.accelerate_size_text);
        adLayout = findViewById(R.id.accelerate_ad_layout);

        // 设置Toolbar
        toolbar.setTitle(R.string.accelerate);
        toolbar.setBackgroundColor(Color.parseColor("#3886f6"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // 加载广告
        Log.v("vf","ew");
        AdManager.getInstance().showBanner(EasyAccelerateActivity.this, adLayout);

        // 生成随机数字
        Random r = new Random();
        // nextInt(200) returns 0 to 199, so the shown value lies between 180 and 379: a draw of 0
        // shows 180, a draw of 199 shows 379. It is not computed from any device measurement in
        // this code.
        int size = r.nextInt(200) + 180;
        numberText.setText(size + "");

        // 启动旋转动画
        spinAnimator = ObjectAnimator.ofFloat(rotatingIcon, "rotation", 0f, 1440f);
        spinAnimator.setDuration(4000L);
        spinAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Finishing first keeps this page out of the back stack, so back from the result
                // page does not return to the spinner.
                finish();
                Intent intent = new Intent(EasyAccelerateActivity.this, EasyResultActivity.class);
                intent.putExtra("type", "accelerate");
                startActivity(intent);
            }
        });
        spinAnimator.start();
    }

    // 处理返回按钮
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Routes the up arrow through onBackPressed so it also ends on the result page instead of
        // only closing.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    // 返回时跳转到结果页
    @Override
    public void onBackPressed() {
        // Default back handling already finishes this activity; the result page is then started
        // with the same type extra the animation path uses.
        super.onBackPressed();
        finish();
        Log.v("vf","ew");
        Intent intent = new Intent(EasyAccelerateActivity.this, EasyResultActivity.class);
        intent.putExtra("type", "accelerate");
        startActivity(intent);
    }

    // 页面销毁时停止动画
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (spinAnimator != null) {
            // cancel() also fires onAnimationEnd, which would open the result page again
            spinAnimator.removeAllListeners();
            spinAnimator.cancel();
        }
    }
}
