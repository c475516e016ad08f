/*
 * Binds AppsActivity's back button, progress bar and ad container by id. A debounced click on back
 * calls the no-argument onViewClicked, which finishes the activity. The list view is looked up by
 * AppsActivity itself, not here.
 */
package com.ea.ache.clean.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ea.ache.clean.R;

public class AppsActivity_ViewBinding implements Unbinder {
  private AppsActivity target;

  /**
   * Holds the back view that received the click listener.
   */
  private View backView;

  public AppsActivity_ViewBinding(AppsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FrameLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // The progress bar and the ad container are bound as fields only.
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.relativeAd16 = Utils.findRequiredViewAsType(source, R.id.relative_ad_16, "field 'relativeAd16'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AppsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.pb = null;
    target.relativeAd16 = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
