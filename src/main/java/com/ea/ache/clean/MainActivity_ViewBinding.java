/*
 * Looks up the views of a MainActivity by resource id inside the given source view, casts each to
 * its expected widget type and stores it in the activity's fields. Six of these views (ad,
 * homeBoost, homeBooster, homeClean, homeApps, homeCpu) also get a debounced click listener. Every
 * listener forwards the clicked view to the same target.onViewClicked(View), so that method has to
 * tell the views apart by id. All the work happens in the constructor. If an id is absent or has
 * the wrong type, Utils throws an error that names the field from the description string.
 */
package com.ea.ache.clean;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Each of these holds one view that received a click listener, kept apart from the target's own
   * fields.
   */
  private View adView;
  private View boostView;
  private View boosterView;
  private View cleanView;
  private View appsView;
  private View cpuView;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the error Utils raises when R.id.ad is missing from
    // source or cannot be cast.
    view = Utils.findRequiredView(source, R.id.ad, "field 'ad' and method 'onViewClicked'");
    target.ad = Utils.castView(view, R.id.ad, "field 'ad'", FrameLayout.class);
    adView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // homeYuan is bound as a field only and gets no click listener.
    target.homeYuan = Utils.findRequiredViewAsType(source, R.id.home_yuan, "field 'homeYuan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_boost, "field 'homeBoost' and method 'onViewClicked'");
    target.homeBoost = Utils.castView(view, R.id.home_boost, "field 'homeBoost'", ImageView.class);
    boostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_booster, "field 'homeBooster' and method 'onViewClicked'");
    target.homeBooster = Utils.castView(view, R.id.home_booster, "field 'homeBooster'", LinearLayout.class);
    boosterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_clean, "field 'homeClean' and method 'onViewClicked'");
    target.homeClean = Utils.castView(view, R.id.home_clean, "field 'homeClean'", LinearLayout.class);
    cleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_apps, "field 'homeApps' and method 'onViewClicked'");
    target.homeApps = Utils.castView(view, R.id.home_apps, "field 'homeApps'", LinearLayout.class);
    appsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_cpu, "field 'homeCpu' and method 'onViewClicked'");
    target.homeCpu = Utils.castView(view, R.id.home_cpu, "field 'homeCpu'", LinearLayout.class);
    cpuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // scrollView is bound last and also has no listener.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ad = null;
    target.homeYuan = null;
    target.homeBoost = null;
    target.homeBooster = null;
    target.homeClean = null;
    target.homeApps = null;
    target.homeCpu = null;
    target.scrollView = null;

    adView.setOnClickListener(null);
    adView = null;
    boostView.setOnClickListener(null);
    boostView = null;
    boosterView.setOnClickListener(null);
    boosterView = null;
    cleanView.setOnClickListener(null);
    cleanView = null;
    appsView.setOnClickListener(null);
    appsView = null;
    cpuView.setOnClickListener(null);
    cpuView = null;
  }
}
