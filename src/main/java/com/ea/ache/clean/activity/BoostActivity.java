/*
 * Plays the "Phone Booster" sequence. boostYuan spins for 3 seconds, then boostHj slides 2000 px
 * upward, then background processes are killed and BoosterReActivity replaces this screen.
 * Meanwhile the handler counts the bai text up to 100 by re-posting message 0 to itself. onResume
 * shows a banner in relativeAd9 under the same elapsed-time rule as the other screens.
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
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrobex.ea.ache.ads.AdEventTracker;
import com.ralrobex.ea.ache.ads.AdManager;
import com.ralrobex.ea.ache.ads.PlacementConfig;
import com.ea.ache.clean.R;

import java.util.List;

public class BoostActivity extends AppCompatActivity {
    @BindView(R.id.bar_back_layout)
    FrameLayout barBackLayout;
    @BindView(R.id.bar_title_c_h)
    TextView barTitleCH;
    @BindView(R.id.boost_yuan)
    ImageView boostYuan;
    @BindView(R.id.boost_hj)
    ImageView boostHj;
    @BindView(R.id.bai)
    TextView bai;
    @BindView(R.id.relative_ad_9)
    RelativeLayout relativeAd9;
    /**
     * The counter shown in bai; only the handler changes it, on the main thread.
     */
    int progress = 0;

    /**
     * Each message increments progress, displays it and sends a new message, so the single message
     * sent at the end of onCreate drives the whole count. The handler runs on the main thread, so
     * the 27 ms sleep pauses the UI on every step. The 100 steps take about 2.7 s plus delivery
     * time, close to the 3 s spin.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Trace of the last steps: at 99 the check passes, progress becomes 100, 100 is shown
            // and one more message is sent. That message sees 100, takes the else branch and
            // clears the queue, which ends the loop.
            if (progress <= 99) {
                progress++;
                try {
                    Thread.sleep(27);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                bai.setText(progress + "");
                handler.sendEmptyMessage(0);
            } else {
                handler.removeCallbacksAndMessages(null);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booster_main);
        ButterKnife.bind(this);

        // 1080 degrees is three full turns around the image's own center, since both pivots are
        // 0.5 relative to self.
        final RotateAnimation rotateAnimation = new RotateAnimation(0,
                1080, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(3000);
        // fillAfter keeps the image at its final angle instead of snapping back.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setFillBefore(false);
        boostYuan.startAnimation(rotateAnimation);

        // The listener is attached right after startAnimation. Its end callback still arrives
        // because the animation only runs on later frames.
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A negative Y delta moves boostHj 2000 px up over 1.5 s, and fillAfter leaves it
                // there.
                TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0,
                        -2000);
                translateAnimation.setDuration(1500);
                translateAnimation.setFillAfter(true);
                translateAnimation.setFillBefore(false);
                boostHj.startAnimation(translateAnimation);
                translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Kills processes only after both animations end. Any process whose
                        // importance number is greater than IMPORTANCE_VISIBLE (a larger number
                        // means less important) has each of its packages passed to
                        // killBackgroundProcesses. Foreground and visible processes are skipped. A
                        // null list from getRunningAppProcesses is tolerated by the check below.
                        ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

                        List<ActivityManager.RunningAppProcessInfo> procList;
                        procList = mActivityManager.getRunningAppProcesses();
                        if (procList != null) {
                            for (int i = 0; i < procList.size(); i++) {
                                ActivityManager.RunningAppProcessInfo proc = procList.get(i);
                                String[] pkgNameList = proc.pkgList;
                                int importance = proc.importance;
                                if (importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                                    for (int j = 0; j < pkgNameList.length; j++)
                                        mActivityManager.killBackgroundProcesses(pkgNameList[j]);
                                } else {
                                    continue;
                                }
                            }
                        }
                        // The next screen opens about 4.5 s after onCreate (3 s spin plus 1.5 s
                        // slide), and finish removes this one from the back stack.
                        startActivity(new Intent(BoostActivity.this, BoosterReActivity.class));
                        finish();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Starts the counter so it runs alongside the spin rather than after it.
        handler.sendEmptyMessage(0);
        barTitleCH.setText("Phone Booster");
    }

    @OnClick(R.id.bar_back_layout)
    public void onViewClicked() {
        finish();
    }
    @Override
    public void onResume() {
        super.onResume();
        Long lastTime = AdEventTracker.getLastBannerTime(this);
        // A lastTime of 0 skips the banner. Otherwise more than the configured number of seconds,
        // times 1000, must have passed since that time.
        if (lastTime != 0L && System.currentTimeMillis() - lastTime > Integer.valueOf(PlacementConfig.getAdInterval())*1000) {
            try {
                AdManager.getInstance().showBanner(this, relativeAd9);
            } catch (Exception e) {

            }
        }
    }
}
