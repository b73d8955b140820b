/*
 * Binds CouponFragment's confirm button and routes its clicks to onViewClicked. It keeps the view
 * so that unbind can remove the listener, and unbind may run only once.
 */
package com.zallato.town.module.mine.coupon;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallato.town.R;

public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  /**
   * Held only so that unbind can detach the click listener.
   */
  private View confirmView;

  @UiThread
  public CouponFragment_ViewBinding(final CouponFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_coupon_confirm, "field 'tvCouponConfirm' and method 'onViewClicked'");
    target.tvCouponConfirm = Utils.castView(view, R.id.tv_coupon_confirm, "field 'tvCouponConfirm'", TextView.class);
    confirmView = view;
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCouponConfirm = null;

    // Removing the listener drops the view's reference to the fragment.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
