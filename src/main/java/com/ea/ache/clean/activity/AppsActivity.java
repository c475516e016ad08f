/*
 * Lists the installed user apps. onCreate binds the views and starts a worker thread, which loads
 * every app through AppInfoLoader and keeps the ones whose isUserApp is true. The thread then
 * posts message 0 to the main-thread handler, which hides the progress bar and installs an
 * AppListAdapter over userApps. onResume shows a banner ad in relativeAd16 once enough time has
 * passed since the last recorded ad event.
 */
package com.ea.ache.clean.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrobex.ea.ache.ads.AdEventTracker;
import com.ralrobex.ea.ache.ads.AdManager;
import com.ralrobex.ea.ache.ads.PlacementConfig;
import com.ea.ache.clean.R;
import com.ea.ache.clean.adapter.AppListAdapter;
import com.ea.ache.clean.appinfo.AppInfo;
import com.ea.ache.clean.appinfo.AppInfoLoader;

import java.util.ArrayList;
import java.util.List;

public class AppsActivity extends AppCompatActivity {
    @BindView(R.id.back)
    FrameLayout back;
    @BindView(R.id.pb)
    ProgressBar pb;
    @BindView(R.id.relative_ad_16)
    RelativeLayout relativeAd16;
    private ListView listView;
    private AppInfoLoader appInfoLoader;
    private PackageManager packageManager;
    private List<AppInfo> allApps;
    private List<AppInfo> userApps;
    private AppListAdapter adapter;

    /**
     * The handler is created on the main thread, so it runs there and may touch views. userApps is
     * fully built before message 0 is sent, so the handler always reads a complete list.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    pb.setVisibility(View.GONE);
                    adapter = new AppListAdapter(AppsActivity.this, userApps);
                    listView.setAdapter(adapter);
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apps_main);
        ButterKnife.bind(this);
        listView = findViewById(R.id.appmanage_listview);
        // The list only gets its real adapter when the handler receives message 0.
        listView.setAdapter(adapter);
        appInfoLoader = new AppInfoLoader(this);
        packageManager = getPackageManager();

        // Loading runs off the main thread because loadAppInfos queries the icon and label of
        // every package.
        new Thread() {
            public void run() {

                allApps = appInfoLoader.loadAppInfos();

                userApps = new ArrayList<>();

                for (AppInfo appInfo : allApps) {

                    if (appInfo.isUserApp()) {
                        userApps.add(appInfo);
                    }
                }
                Message msg = new Message();
                msg.what = 0;
                handler.sendMessage(msg);
            }
        }.start();
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
    @Override
    public void onResume() {
        super.onResume();
        Long lastTime = AdEventTracker.getLastBannerTime(this);
        // A lastTime of 0 means no ad event has been recorded, and then no banner is shown.
        // Otherwise the elapsed milliseconds must exceed the interval from PlacementConfig, read
        // as seconds. For example, an interval of "30" allows the banner once more than 30000 ms
        // have passed.
        if (lastTime != 0L && System.currentTimeMillis() - lastTime > Integer.valueOf(PlacementConfig.getAdInterval())*1000) {
            // Any exception from showing the banner is swallowed, so an ad failure never stops the
            // screen from resuming.
            try {
                AdManager.getInstance().showBanner(this, relativeAd16);
            } catch (Exception e) {

            }
        }
    }
}
