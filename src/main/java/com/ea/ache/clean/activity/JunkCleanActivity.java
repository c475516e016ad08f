/*
 * Animated junk-clean screen: a fan spins and an icon shrinks for 3 s while a self-reposting
 * Handler counts a percentage label up. Near the end of the count it kills background packages and
 * moves to the result screen. It extends AppCompatActivity directly, so BaseActivity's ad loading,
 * interstitial check and analytics calls do not run here; its own onResume handles one banner.
 */
package com.ea.ache.clean.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrobex.ea.ache.ads.AdManager;
import com.ralrobex.ea.ache.ads.AdEventTracker;
import com.ralrobex.ea.ache.ads.PlacementConfig;
import com.ea.ache.clean.R;

import java.util.List;

public class JunkCleanActivity extends AppCompatActivity {

    @BindView(R.id.bar_back_layout)
    FrameLayout barBackLayout;
    @BindView(R.id.bar_title_c_h)
    TextView barTitleCH;
    @BindView(R.id.clean_feng)
    ImageView cleanFeng;
    @BindView(R.id.clean_icon)
    ImageView cleanIcon;
    @BindView(R.id.clean_bai)
    TextView cleanBai;
    @BindView(R.id.relative_ad_8)
    RelativeLayout relativeAd8;
    /**
     * The counter is shared by the handler steps, and each message adds one.
     */
    int progress = 0;
    /**
     * The handler is created on the main thread, so each message runs there; it reposts itself
     * until progress passes 99.
     */
    Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (progress <= 99) {
                progress = progress + 1;
                try {
                    // Each step sleeps 30 ms before reposting, so about 100 steps take roughly 3
                    // s, close to the 3000 ms animations.
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                cleanBai.setText(progress + "");
                // This branch is reached on the step that raises progress from 98 to 99. The loop
                // still reposts and shows 100 on the next step, and the step after that finds
                // progress at 100 and stops.
                if (progress == 99) {
                    ActivityManager activityManager = (ActivityManager) JunkCleanActivity.this.getSystemService(Context.ACTIVITY_SERVICE);
                    List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
                    // getRunningAppProcesses may return null; then nothing is killed, but the
                    // result screen still opens.
                    if (list != null) {
                        for (int i = 0; i < list.size(); ++i) {
                            ActivityManager.RunningAppProcessInfo apinfo = list.get(i);
                            String[] pkgList = apinfo.pkgList;
                            // Only processes less important than IMPORTANCE_VISIBLE, beyond the
                            // foreground and visible levels, have their packages killed.
                            if (apinfo.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                                for (int j = 0; j < pkgList.length; j++) {
                                    activityManager.killBackgroundProcesses(pkgList[j]);
                                }
                            }
                        }
                    }
                    startActivity(new Intent(JunkCleanActivity.this, JunkCleanreActivity.class));
                    // finish only schedules teardown, so the pending message keeps running until
                    // onPause sees isFinishing and clears the queue.
                    finish();
                }
                progressHandler.sendEmptyMessage(0);
            } else {
                progressHandler.removeCallbacksAndMessages(null);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.junkclean_main);
        ButterKnife.bind(this);
        // 1080 degrees is three full turns about the view's centre.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 1080, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(3000);
        rotateAnimation.setFillAfter(true);//填充结束后的状态
        rotateAnimation.setFillBefore(false);//填充初始化状态
        cleanFeng.startAnimation(rotateAnimation);
        // Scales both axes from full size down to nothing around the centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(3000);//设置动画持续时间
        scaleAnimation.setFillAfter(true);//其中一个属性true，主页面图标消失
        scaleAnimation.setFillBefore(false);
        cleanIcon.startAnimation(scaleAnimation);
        // Starts the count; the first message is handled only after onCreate returns.
        progressHandler.sendEmptyMessage(0);
        barTitleCH.setText("Junk Clean");
    }

    @OnClick(R.id.bar_back_layout)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Left before the count ends: the rest of the loop, its cleanup and the result screen are dropped.
        if (isFinishing()) {
            progressHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Long currentTime = System.currentTimeMillis();
        // Unlike the result screens, this gate reads the banner time. A value of 0 means none is
        // stored yet, so no banner shows.
        Long oldTime = AdEventTracker.getLastBannerTime(this);
        if (oldTime != 0l) {
            if (currentTime - oldTime > Integer.valueOf(PlacementConfig.getAdIntervalSeconds()) * 1000) {
                try {
                    // Failures are swallowed so the cleaning screen keeps running.
                    AdManager.getInstance().showBanner(this, relativeAd8);
                } catch (Exception ignored) {
                }
            }
        }
    }
}
