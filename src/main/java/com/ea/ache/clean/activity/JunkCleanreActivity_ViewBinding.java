/*
 * Binds a JunkCleanreActivity to its layout: the constructor resolves each required view into the
 * activity's fields. The back bar and the boost, apps and CPU icons are routed to onViewClicked
 * with the tapped view, which picks a destination by id. The four clickable views are kept so that
 * unbind, after nulling the fields, can remove their listeners, and unbind throws on a second
 * call.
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

public class JunkCleanreActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks a spent binding.
   */
  private JunkCleanreActivity target;

  private View barBackView;

  private View boostrView;

  private View appsView;

  private View cpuView;

  public JunkCleanreActivity_ViewBinding(final JunkCleanreActivity target, View source) {
    this.target = target;

    View view;
    // Throws if bar_back_layout is absent, so a layout change shows up at bind time rather than as
    // a null field.
    view = Utils.findRequiredView(source, R.id.bar_back_layout, "field 'barBackLayout' and method 'onViewClicked'");
    target.barBackLayout = Utils.castView(view, R.id.bar_back_layout, "field 'barBackLayout'", FrameLayout.class);
    barBackView = view;
    // The debouncing listener ignores taps that come before the previous click has been handled,
    // so a double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.barTitleCH = Utils.findRequiredViewAsType(source, R.id.bar_title_c_h, "field 'barTitleCH'", TextView.class);
    // cleanMb takes no listener; the activity writes the memory figure into it.
    target.cleanMb = Utils.findRequiredViewAsType(source, R.id.clean_mb, "field 'cleanMb'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.cpu, "field 'cpu' and method 'onViewClicked'");
    target.cpu = Utils.castView(view, R.id.cpu, "field 'cpu'", ImageView.class);
    cpuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ad containers are bound without listeners and are used only by the activity's onResume
    // ad calls.
    target.relativeAd11 = Utils.findRequiredViewAsType(source, R.id.relative_ad_11, "field 'relativeAd11'", RelativeLayout.class);
    target.relativeAd12 = Utils.findRequiredViewAsType(source, R.id.relative_ad_12, "field 'relativeAd12'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    JunkCleanreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBackLayout = null;
    target.barTitleCH = null;
    target.cleanMb = null;
    target.boostr = null;
    target.apps = null;
    target.cpu = null;
    target.relativeAd11 = null;
    target.relativeAd12 = null;

    // Listeners are removed before the view references, so none of the four views keeps calling
    // into a released activity.
    barBackView.setOnClickListener(null);
    barBackView = null;
    boostrView.setOnClickListener(null);
    boostrView = null;
    appsView.setOnClickListener(null);
    appsView = null;
    cpuView.setOnClickListener(null);
    cpuView = null;
  }
}
