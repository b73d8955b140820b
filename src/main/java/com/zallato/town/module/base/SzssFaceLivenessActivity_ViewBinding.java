/*
 * Wires SzssFaceLivenessActivity's tip text and cancel button to the layout and sends cancel taps
 * to the activity's onViewClicked. Lookups are required, so a missing id or a view of the wrong
 * type throws with the field's name. unbind may be called once.
 */
package com.zallato.town.module.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallato.town.R;

/**
 * Binds SzssFaceLivenessActivity's views by id and routes its clickable views to onViewClicked.
 * unbind releases both.
 */
public class SzssFaceLivenessActivity_ViewBinding implements Unbinder {
  private SzssFaceLivenessActivity target;

  private View viewTvCancel;

  @UiThread
  public SzssFaceLivenessActivity_ViewBinding(SzssFaceLivenessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SzssFaceLivenessActivity_ViewBinding(final SzssFaceLivenessActivity target, View source) {
    this.target = target;

    View view;
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    // ButterKnife's debouncing listener ignores taps until its re-enable, posted to the main
    // thread, has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SzssFaceLivenessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.tvCancel = null;

    // The anonymous listener holds the activity through the captured target, so removing it drops
    // the view's reference to the activity.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
