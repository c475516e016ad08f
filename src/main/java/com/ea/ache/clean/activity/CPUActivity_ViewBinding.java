/*
 * Wires a CPUActivity to its inflated layout: the constructor looks up each view by id, stores it
 * in the activity's fields and hooks the back bar to the no-argument onViewClicked, and unbind
 * later undoes all of this.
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

public class CPUActivity_ViewBinding implements Unbinder {
  private CPUActivity target;

  private View barBackView;

  /**
   * Every lookup is required, so a layout lacking any of these ids fails here rather than leaving
   * a null field behind.
   */
  public CPUActivity_ViewBinding(final CPUActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bar_back_layout, "field 'barBackLayout' and method 'onViewClicked'");
    target.barBackLayout = Utils.castView(view, R.id.bar_back_layout, "field 'barBackLayout'", FrameLayout.class);
    barBackView = view;
    // The debouncing listener drops further taps until the main thread runs the re-enable step it
    // posts, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.barTitleCH = Utils.findRequiredViewAsType(source, R.id.bar_title_c_h, "field 'barTitleCH'", TextView.class);
    target.cpuH = Utils.findRequiredViewAsType(source, R.id.cpu_h, "field 'cpuH'", ImageView.class);
    target.cpuXh = Utils.findRequiredViewAsType(source, R.id.cpu_xh, "field 'cpuXh'", ImageView.class);
    target.cpuWen = Utils.findRequiredViewAsType(source, R.id.cpu_wen, "field 'cpuWen'", TextView.class);
    target.relativeAd13 = Utils.findRequiredViewAsType(source, R.id.relative_ad_13, "field 'relativeAd13'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CPUActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBackLayout = null;
    target.barTitleCH = null;
    target.cpuH = null;
    target.cpuXh = null;
    target.cpuWen = null;
    target.relativeAd13 = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
