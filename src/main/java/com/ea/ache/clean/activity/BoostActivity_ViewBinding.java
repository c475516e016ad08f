/*
 * Binds BoostActivity's back bar, title, the two animated images, the percentage text and the ad
 * container by id, casting each to its declared type. Only bar_back_layout gets a debounced
 * listener, which calls the no-argument onViewClicked to finish the activity. These fields must be
 * set before onCreate starts the animations and the handler writes to bai, which is why
 * ButterKnife.bind runs right after setContentView.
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

public class BoostActivity_ViewBinding implements Unbinder {
  private BoostActivity target;

  /**
   * Holds the back bar view that received the click listener.
   */
  private View barBackView;

  public BoostActivity_ViewBinding(BoostActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bar_back_layout, "field 'barBackLayout' and method 'onViewClicked'");
    target.barBackLayout = Utils.castView(view, R.id.bar_back_layout, "field 'barBackLayout'", FrameLayout.class);
    barBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.barTitleCH = Utils.findRequiredViewAsType(source, R.id.bar_title_c_h, "field 'barTitleCH'", TextView.class);
    target.boostYuan = Utils.findRequiredViewAsType(source, R.id.boost_yuan, "field 'boostYuan'", ImageView.class);
    target.boostHj = Utils.findRequiredViewAsType(source, R.id.boost_hj, "field 'boostHj'", ImageView.class);
    target.bai = Utils.findRequiredViewAsType(source, R.id.bai, "field 'bai'", TextView.class);
    target.relativeAd9 = Utils.findRequiredViewAsType(source, R.id.relative_ad_9, "field 'relativeAd9'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BoostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barBackLayout = null;
    target.barTitleCH = null;
    target.boostYuan = null;
    target.boostHj = null;
    target.bai = null;
    target.relativeAd9 = null;

    barBackView.setOnClickListener(null);
    barBackView = null;
  }
}
