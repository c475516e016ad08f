/*
 * Binds BoosterReActivity's views by id. Four of them (back bar, junk, apps, cpu) get debounced
 * listeners that all forward the clicked view to onViewClicked(View), which switches on its id.
 * The title, the memory text and the two ad containers are bound as fields only.
 */
package com.ea.ache.clean.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ea.ache.clean.R;

public class BoosterReActivity_ViewBinding implements Unbinder {
  private BoosterReActivity target;

  /**
   * These four hold the views that received click listeners, one for each id handled in
   * onViewClicked.
   */
  private View barBackView;

  private View junkView;

  private View appsView;

  private View cpuView;

  public BoosterReActivity_ViewBinding(BoosterReActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so a Utils error shows which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.bar_back_layout, "field 'barBackLayout' and method 'onViewClicked'");
    target.barBackLayout = Utils.castView(view, R.id.bar_back_layout, "field 'barBackLayout'", FrameLayout.class);
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets the shared handler choose its action from v.getId().
        target.onViewClicked(v);
      }
    });
    target.barTitleCH = Utils.findRequiredViewAsType(source, R.id.bar_title_c_h, "field 'barTitleCH'", TextView.class);
    target.boostMb = Utils.findRequiredViewAsType(source, R.id.boost_mb, "field 'boostMb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.junk, "field 'junk' and method 'onViewClicked'");
    target.junk = Utils.castView(view, R.id.junk, "field 'junk'", ImageView.class);
    junkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.apps, "field 'apps' and method 'onViewClicked'");
    target.apps = Utils.castView(view, R.id.apps, "field 'apps'", ImageView.class);
    appsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cpu, "field 'cpu' and method 'onViewClicked'");
    target.cpu = Utils.castView(view, R.id.cpu, "field 'cpu'", ImageView.class);
    cpuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both ad containers must be bound, since onResume fills relativeAd9 with a banner and
    // relativeAd10 with a native ad.
    target.relativeAd9 = Utils.findRequiredViewAsType(source, R.id.relative_ad_9, "field 'relativeAd9'", RelativeLayout.class);
    target.relativeAd10 = Utils.findRequiredViewAsType(source, R.id.relative_ad_10, "field 'relativeAd10'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BoosterReActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBackLayout = null;
    target.barTitleCH = null;
    target.boostMb = null;
    target.junk = null;
    target.apps = null;
    target.cpu = null;
    target.relativeAd9 = null;
    target.relativeAd10 = null;

    barBackView.setOnClickListener(null);
    barBackView = null;
    junkView.setOnClickListener(null);
    junkView = null;
    appsView.setOnClickListener(null);
    appsView = null;
    cpuView.setOnClickListener(null);
    cpuView = null;
  }
}
