/*
 * "CPU Cooling" screen. cpuXh spins three turns while cpuH slides 2000 px down, both over 3 s.
 * When the spin ends, the activity opens CPUCoolingReActivity and finishes. A receiver for
 * battery-changed broadcasts, registered in onCreate and unregistered in onDestroy, writes the
 * reported temperature to cpuWen. onResume shows a banner in relativeAd13 under the elapsed-time
 * rule.
 */
package com.ea.ache.clean.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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

public class CPUActivity extends AppCompatActivity {
    @BindView(R.id.bar_back_layout)
    FrameLayout barBackLayout;
    @BindView(R.id.bar_title_c_h)
    TextView barTitleCH;
    @BindView(R.id.cpu_xh)
    ImageView cpuXh;
    @BindView(R.id.cpu_h)
    ImageView cpuH;
    @BindView(R.id.cpu_wen)
    TextView cpuWen;
    @BindView(R.id.relative_ad_13)
    RelativeLayout relativeAd13;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cpu_main);
        ButterKnife.bind(this);

        // 1080 degrees is three full turns around the image's center.
        RotateAnimation rotateAnimation = new RotateAnimation(0,
                1080, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(3000);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setFillBefore(false);
        cpuXh.startAnimation(rotateAnimation);
        // A positive Y delta moves cpuH 2000 px down, over the same 3000 ms as the spin, so both
        // finish together.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0,
                2000);
        translateAnimation.setDuration(3000);
        translateAnimation.setFillAfter(true);
        translateAnimation.setFillBefore(false);
        cpuH.startAnimation(translateAnimation);
        // Only the end of the rotation drives navigation; the translation has no listener.
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                startActivity(new Intent(CPUActivity.this,CPUCoolingReActivity.class));
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        barTitleCH.setText("CPU Cooling");
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the last value right
        // after registering and the temperature appears at once.
        registerReceiver(temperatureReceiver, new IntentFilter(
                Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the receiver would stay registered
        // after the activity is gone.
        unregisterReceiver(temperatureReceiver);
    }

    /**
     * Initialized when the instance is built, so it already exists when onCreate registers it.
     */
    private BroadcastReceiver temperatureReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            /*
             * 系统采集的温度值是内部数据的10倍
             */
            int cputemp = intent.getIntExtra("temperature", 0);
            // Example: an extra of 365 gives 36 here and 5 below, displayed as "36.5℃". A missing
            // extra defaults to 0 and shows "0.0℃".
            int cpuInt = cputemp / 10;
            int cpuOut = cputemp % 10;
            cpuWen.setText(cpuInt + "." + cpuOut + "℃");

        }
    };

    @OnClick(R.id.bar_back_layout)
    public void onViewClicked() {
        finish();
    }
    @Override
    protected void onResume() {
        super.onResume();
        Long lastTime = AdEventTracker.getLastBannerTime(this);
        // A lastTime of 0 skips the banner. Otherwise more than the configured number of seconds,
        // times 1000, must have passed since that time.
        if (lastTime != 0L && System.currentTimeMillis() - lastTime > Integer.valueOf(PlacementConfig.getAdInterval())*1000) {
            try {
                AdManager.getInstance().showBanner(this, relativeAd13);
            } catch (Exception e) {

            }
        }
    }
}
