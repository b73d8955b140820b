/*
 * Binds RenewActivity's views from a layout root into the activity's fields and wires up click
 * handling, then undoes all of it on unbind. The constructor looks up each view by resource id and
 * casts it to the field's type. It gives tvOperate, ivRead and tvRead a debouncing click listener
 * that forwards to activity.onViewClicked. unbind may run only once after construction: it nulls
 * every bound field, detaches the three listeners and leaves this object unusable.
 */
package com.zallato.town.module.splash.vip.renew;

import android.view.View;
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
import com.youth.banner.Banner;

public class RenewActivity_ViewBinding implements Unbinder {
  /**
   * Target activity, set in the constructor; unbind nulls it and treats null as the
   * already-unbound marker.
   */
  private RenewActivity          activity;
  /**
   * The three clickable views are kept here, apart from the activity's fields, so unbind can still
   * remove their listeners after it has cleared those fields.
   */
  private View                   tvOperateView;
  private View                   ivReadView;
  private View                   tvReadView;

  @UiThread
  public RenewActivity_ViewBinding(RenewActivity activity) {
    // Searches from the window's decor view, so this only works after the activity's content view
    // is set; otherwise the required lookups throw.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public RenewActivity_ViewBinding(RenewActivity activity, View source) {
    this.activity = activity;
    // Each findRequired call throws if the id is absent under source or the view has the wrong
    // type; the quoted string names the field in that error message.
    activity.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // Looked up uncast first because the same view is both cast into tvOperate and kept in
    // tvOperateView for later listener removal.
    View view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'onViewClicked'");
    activity.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", TextView.class);
    tvOperateView = view;
    // The debouncing listener ignores a repeat click that arrives before it re-enables, so a fast
    // double tap runs onViewClicked once; passing the clicked view lets one handler serve all
    // three views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    // Bound as a plain View because no specific type is required for this field.
    activity.commonViewStatusBar = Utils.findRequiredView(source, R.id.common_view_status_bar, "field 'commonViewStatusBar'");
    activity.commonIvToolbarLeft = Utils.findRequiredViewAsType(source, R.id.common_iv_toolbar_left, "field 'commonIvToolbarLeft'", ImageView.class);
    activity.commonTvToolbarLeft = Utils.findRequiredViewAsType(source, R.id.common_tv_toolbar_left, "field 'commonTvToolbarLeft'", TextView.class);
    activity.commonLlToolbarLeft = Utils.findRequiredViewAsType(source, R.id.common_ll_toolbar_left, "field 'commonLlToolbarLeft'", LinearLayout.class);
    activity.commonTvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.common_tv_tool_bar_title, "field 'commonTvToolBarTitle'", TextView.class);
    activity.commonTvToolbarRight = Utils.findRequiredViewAsType(source, R.id.common_tv_toolbar_right, "field 'commonTvToolbarRight'", TextView.class);
    activity.commonIvToolbarRight = Utils.findRequiredViewAsType(source, R.id.common_iv_toolbar_right, "field 'commonIvToolbarRight'", ImageView.class);
    activity.commonLlToolbarRight = Utils.findRequiredViewAsType(source, R.id.common_ll_toolbar_right, "field 'commonLlToolbarRight'", LinearLayout.class);
    activity.commonRlToolBar = Utils.findRequiredViewAsType(source, R.id.common_rl_tool_bar, "field 'commonRlToolBar'", RelativeLayout.class);
    activity.commonToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'commonToolbar'", LinearLayout.class);
    activity.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
    activity.commonRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recycler_view, "field 'commonRecyclerView'", RecyclerView.class);
    // ivRead is wired the same way as tvOperate and shares the same onViewClicked handler.
    View readIcon = Utils.findRequiredView(source, R.id.iv_read, "field 'ivRead' and method 'onViewClicked'");
    activity.ivRead = Utils.castView(readIcon, R.id.iv_read, "field 'ivRead'", ImageView.class);
    ivReadView = readIcon;
    readIcon.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    // tvRead likewise shares onViewClicked, so tapping the icon or the text reaches the same
    // method.
    View readText = Utils.findRequiredView(source, R.id.tv_read, "field 'tvRead' and method 'onViewClicked'");
    activity.tvRead = Utils.castView(readText, R.id.tv_read, "field 'tvRead'", TextView.class);
    tvReadView = readText;
    readText.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    activity.llRead = Utils.findRequiredViewAsType(source, R.id.ll_read, "field 'llRead'", LinearLayout.class);
    activity.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", NestedScrollView.class);
    activity.commonLayoutSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.common_layout_swipe_refresh, "field 'commonLayoutSwipeRefresh'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RenewActivity target = activity;
    // A second unbind throws here rather than failing later on the already-null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even a failure partway through leaves this
    // binding marked as unbound.
    activity = null;
    target.banner = null;
    target.tvOperate = null;
    target.commonViewStatusBar = null;
    target.commonIvToolbarLeft = null;
    target.commonTvToolbarLeft = null;
    target.commonLlToolbarLeft = null;
    target.commonTvToolBarTitle = null;
    target.commonTvToolbarRight = null;
    target.commonIvToolbarRight = null;
    target.commonLlToolbarRight = null;
    target.commonRlToolBar = null;
    target.commonToolbar = null;
    target.llIndicator = null;
    target.commonRecyclerView = null;
    target.ivRead = null;
    target.tvRead = null;
    target.llRead = null;
    target.svContainer = null;
    target.commonLayoutSwipeRefresh = null;

    // The anonymous listeners capture the activity, so removing them stops these views from
    // keeping it reachable.
    tvOperateView.setOnClickListener(null);
    tvOperateView = null;
    ivReadView.setOnClickListener(null);
    ivReadView = null;
    tvReadView.setOnClickListener(null);
    tvReadView = null;
  }
}
