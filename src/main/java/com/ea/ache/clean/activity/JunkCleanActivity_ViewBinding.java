/*
 * Attaches a JunkCleanActivity to its layout: required lookups fill the back bar, title, animated
 * images, percentage label and ad container, and taps on the back bar go to the no-argument
 * onViewClicked. unbind nulls those fields, detaches the one listener and throws if called twice.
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

public class JunkCleanActivity_ViewBinding implements Unbinder {
  private JunkCleanActivity target;

  private View barBackView;

  public JunkCleanActivity_ViewBinding(final JunkCleanActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails fast if the layout lacks this id, naming the field and the method in the
    // message.
    view = Utils.findRequiredView(source, R.id.bar_back_layout, "field 'barBackLayout' and method 'onViewClicked'");
    target.barBackLayout = Utils.castView(view, R.id.bar_back_layout, "field 'barBackLayout'", FrameLayout.class);
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.barTitleCH = Utils.findRequiredViewAsType(source, R.id.bar_title_c_h, "field 'barTitleCH'", TextView.class);
    target.cleanFeng = Utils.findRequiredViewAsType(source, R.id.clean_feng, "field 'cleanFeng'", ImageView.class);
    target.cleanIcon = Utils.findRequiredViewAsType(source, R.id.clean_icon, "field 'cleanIcon'", ImageView.class);
    // cleanBai must be a TextView because the progress handler writes the percentage into it.
    target.cleanBai = Utils.findRequiredViewAsType(source, R.id.clean_bai, "field 'cleanBai'", TextView.class);
    target.relativeAd8 = Utils.findRequiredViewAsType(source, R.id.relative_ad_8, "field 'relativeAd8'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    JunkCleanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBackLayout = null;
    target.barTitleCH = null;
    target.cleanFeng = null;
    target.cleanIcon = null;
    target.cleanBai = null;
    target.relativeAd8 = null;

    // Removing the listener drops its reference back to the activity.
    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
