/*
 * Connects a CPUCoolingReActivity to its layout: the constructor resolves every bound view by id
 * into the activity's fields. Taps on the back bar and on the junk, boost and apps icons go to
 * onViewClicked with the tapped view, which switches on its id. The four clickable views are kept
 * here so unbind can detach their listeners after nulling the fields.
 */
package com.ea.ache.clean.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ea.ache.clean.R;

public class CPUCoolingReActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and null after unbind; that null is how a repeated unbind is detected.
   */
  private CPUCoolingReActivity target;

  private View barBackView;

  private View junkView;

  private View boostrView;

  private View appsView;

  public CPUCoolingReActivity_ViewBinding(final CPUCoolingReActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing, and its message names both the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.bar_back_layout, "field 'barBackLayout' and method 'onViewClicked'");
    target.barBackLayout = Utils.castView(view, R.id.bar_back_layout, "field 'barBackLayout'", FrameLayout.class);
    barBackView = view;
    // Passing p0 through lets the single handler tell which view was clicked by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitleCH = Utils.findRequiredViewAsType(source, R.id.bar_title_c_h, "field 'barTitleCH'", TextView.class);
    target.cpuTemperatur = Utils.findRequiredViewAsType(source, R.id.cpu_temperatur, "field 'cpuTemperatur'", TextView.class);
    // cpu_h is cast to LinearLayout here, so the layout must hold that type for this id.
    target.cpuH = Utils.findRequiredViewAsType(source, R.id.cpu_h, "field 'cpuH'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.junk, "field 'junk' and method 'onViewClicked'");
    target.junk = Utils.castView(view, R.id.junk, "field 'junk'", ImageView.class);
    junkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.boostr, "field 'boostr' and method 'onViewClicked'");
    target.boostr = Utils.castView(view, R.id.boostr, "field 'boostr'", ImageView.class);
    boostrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apps, "field 'apps' and method 'onViewClicked'");
    target.apps = Utils.castView(view, R.id.apps, "field 'apps'", ImageView.class);
    appsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two ad containers need no listener; they are only stored for the activity's ad calls in
    // onResume.
    target.relativeAd14 = Utils.findRequiredViewAsType(source, R.id.relative_ad_14, "field 'relativeAd14'", RelativeLayout.class);
    target.relativeAd15 = Utils.findRequiredViewAsType(source, R.id.relative_ad_15, "field 'relativeAd15'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CPUCoolingReActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBackLayout = null;
    target.barTitleCH = null;
    target.cpuTemperatur = null;
    target.cpuH = null;
    target.junk = null;
    target.boostr = null;
    target.apps = null;
    target.relativeAd14 = null;
    target.relativeAd15 = null;

    // Each listener is removed before the stored view is dropped, so the views no longer hold
    // callbacks into the activity.
    barBackView.setOnClickListener(null);
    barBackView = null;
    junkView.setOnClickListener(null);
    junkView = null;
    boostrView.setOnClickListener(null);
    boostrView = null;
    appsView.setOnClickListener(null);
    appsView = null;
  }
}
