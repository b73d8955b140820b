/*
 * Binds the exchange success screen in Butter Knife style. The two-argument constructor looks up
 * each annotated view under the given root, stores it into the activity's fields, and attaches
 * debounced click listeners that forward to onViewClicked. The one-argument constructor uses the
 * window's decor view as that root. unbind reverses the work and may run once; a second call
 * throws because target has already been cleared.
 */
package com.zallato.town.module.vip.songzi.success;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallato.town.R;

public class SongziExchangeSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind clears it first, so a repeat call is detected.
   */
  private SongziExchangeSuccessActivity target;

  /**
   * These view references are kept so unbind can detach the listeners from the same views they
   * were set on.
   */
  private View tvCopyView;
  private View btnOperationView;

  @UiThread
  public SongziExchangeSuccessActivity_ViewBinding(SongziExchangeSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SongziExchangeSuccessActivity_ViewBinding(final SongziExchangeSuccessActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type. A layout
    // that drops or retypes one of these ids therefore fails at bind time.
    target.guideline1 = Utils.findRequiredViewAsType(source, R.id.guideline_1, "field 'guideline1'", Guideline.class);
    target.guideline2 = Utils.findRequiredViewAsType(source, R.id.guideline_2, "field 'guideline2'", Guideline.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    View view;
    // tv_copy is both a field and a click target. It is fetched once as a plain View, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewScroll = Utils.findRequiredViewAsType(source, R.id.view_scroll, "field 'viewScroll'", NestedScrollView.class);
    // btn_operation has no field in the activity; only its view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.btn_operation, "method 'onViewClicked'");
    btnOperationView = view;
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
    SongziExchangeSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideline1 = null;
    target.guideline2 = null;
    target.tvNo = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvNum = null;
    target.tvCopy = null;
    target.viewScroll = null;

    // The listeners are removed before the references are dropped, so the views no longer hold
    // inner classes that point back to the activity.
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    btnOperationView.setOnClickListener(null);
    btnOperationView = null;
  }
}
