/*
 * Looks up each view of the history screen by resource id under a root view and stores it in the
 * matching field of the activity, and routes clicks on the pay frame to the activity's
 * onViewClicked. unbind undoes this by nulling every bound field and detaching the pay frame's
 * listener. It may run only once per binding; a second call throws. The one-argument constructor
 * searches the window's decor view, so it needs the content view to be set first, or the lookups
 * fail.
 */
package com.zallato.town.module.mine.history;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; set to null by unbind, which is how a repeated unbind is detected.
   */
  private HistoryActivity activity;

  /**
   * Separate reference to the pay frame, because unbind nulls activity.flPay before it removes the
   * click listener.
   */
  private View flPayView;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActivity_ViewBinding(final HistoryActivity activity, View view) {
    this.activity = activity;

    activity.tvPrice = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // Lookup fails with an exception if the id is absent; the description names both the field and
    // the click method so that error points at both.
    View view1 = Utils.findRequiredView(view, R.id.fl_pay, "field 'flPay' and method 'onViewClicked'");
    // Fails with the description if the found view is not a FrameLayout.
    activity.flPay = Utils.castView(view1, R.id.fl_pay, "field 'flPay'", FrameLayout.class);
    flPayView = view1;
    // Debounced listener, so rapid repeated taps on the pay frame are not all delivered to
    // onViewClicked.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.tvInTime = Utils.findRequiredViewAsType(view, R.id.tv_in_time, "field 'tvInTime'", TextView.class);
    activity.tvOut = Utils.findRequiredViewAsType(view, R.id.tv_out, "field 'tvOut'", TextView.class);
    activity.tvOutTime = Utils.findRequiredViewAsType(view, R.id.tv_out_time, "field 'tvOutTime'", TextView.class);
    activity.commonRecyclerView = Utils.findRequiredViewAsType(view, R.id.common_recycler_view, "field 'commonRecyclerView'", RecyclerView.class);
    activity.svContainer = Utils.findRequiredViewAsType(view, R.id.sv_container, "field 'svContainer'", NestedScrollView.class);
    // No type check here, so the field receives a plain View.
    activity.commonViewStatusBar = Utils.findRequiredView(view, R.id.common_view_status_bar, "field 'commonViewStatusBar'");
    activity.commonIvToolbarLeft = Utils.findRequiredViewAsType(view, R.id.common_iv_toolbar_left, "field 'commonIvToolbarLeft'", ImageView.class);
    activity.commonTvToolbarLeft = Utils.findRequiredViewAsType(view, R.id.common_tv_toolbar_left, "field 'commonTvToolbarLeft'", TextView.class);
    activity.commonLlToolbarLeft = Utils.findRequiredViewAsType(view, R.id.common_ll_toolbar_left, "field 'commonLlToolbarLeft'", LinearLayout.class);
    activity.commonTvToolBarTitle = Utils.findRequiredViewAsType(view, R.id.common_tv_tool_bar_title, "field 'commonTvToolBarTitle'", TextView.class);
    activity.commonTvToolbarRight = Utils.findRequiredViewAsType(view, R.id.common_tv_toolbar_right, "field 'commonTvToolbarRight'", TextView.class);
    activity.commonIvToolbarRight = Utils.findRequiredViewAsType(view, R.id.common_iv_toolbar_right, "field 'commonIvToolbarRight'", ImageView.class);
    activity.commonLlToolbarRight = Utils.findRequiredViewAsType(view, R.id.common_ll_toolbar_right, "field 'commonLlToolbarRight'", LinearLayout.class);
    activity.commonRlToolBar = Utils.findRequiredViewAsType(view, R.id.common_rl_tool_bar, "field 'commonRlToolBar'", RelativeLayout.class);
    activity.commonToolbar = Utils.findRequiredViewAsType(view, R.id.common_toolbar, "field 'commonToolbar'", LinearLayout.class);
    activity.tvDate = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    activity.tvPay = Utils.findRequiredViewAsType(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    activity.commonLayoutSwipeRefresh = Utils.findRequiredViewAsType(view, R.id.common_layout_swipe_refresh, "field 'commonLayoutSwipeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that any later call fails at the null check above instead of
    // unbinding twice.
    this.activity = null;

    activity.tvPrice = null;
    activity.flPay = null;
    activity.tvInTime = null;
    activity.tvOut = null;
    activity.tvOutTime = null;
    activity.commonRecyclerView = null;
    activity.svContainer = null;
    activity.commonViewStatusBar = null;
    activity.commonIvToolbarLeft = null;
    activity.commonTvToolbarLeft = null;
    activity.commonLlToolbarLeft = null;
    activity.commonTvToolBarTitle = null;
    activity.commonTvToolbarRight = null;
    activity.commonIvToolbarRight = null;
    activity.commonLlToolbarRight = null;
    activity.commonRlToolBar = null;
    activity.commonToolbar = null;
    activity.tvDate = null;
    activity.tvPay = null;
    activity.commonLayoutSwipeRefresh = null;

    // Removing the listener drops the anonymous class, which holds the activity, from the view.
    flPayView.setOnClickListener(null);
    flPayView = null;
  }
}
