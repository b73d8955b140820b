/*
 * Binds the views of the hotel payment layout onto fields of HotelPayActivity and routes taps on
 * five of them to the activity's onViewClicked. The constructor looks each view up by id inside a
 * root view, checks its type and assigns it to the matching activity field. The five clickable
 * views are also kept in this object's own fields, so unbind can later remove their listeners.
 * Construct it only after the layout is in place, and call unbind once when the screen is done,
 * because a second call throws.
 */
package com.zallato.town.module.home.hotel.pay;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallato.town.R;

/**
 * Holds the bound activity and the five views that carry click listeners, from construction until
 * unbind.
 */
public class HotelPayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and setting it to null is how a repeated unbind is
   * detected.
   */
  private HotelPayActivity activity;

  /**
   * Kept only because this view has a click listener that unbind must clear, and the same holds
   * for the four fields below.
   */
  private View balanceView;

  private View wechatView;

  private View aliPayView;

  private View reserveView;

  private View jiansheView;

  @UiThread
  public HotelPayActivity_ViewBinding(HotelPayActivity activity) {
    // Uses the window's decor view as the root so the lookups search the whole window, which means
    // the content view must already be set or the required lookups fail.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public HotelPayActivity_ViewBinding(final HotelPayActivity activity, View source) {
    this.activity = activity;

    View view;
    // Each required lookup fails if the id is missing or the view has another type, and the quoted
    // text names the field in that error.
    activity.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    activity.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    activity.tvHotel = Utils.findRequiredViewAsType(source, R.id.tv_hotel, "field 'tvHotel'", TextView.class);
    activity.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    activity.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    activity.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
    activity.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    activity.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    activity.ivBalance = Utils.findRequiredViewAsType(source, R.id.iv_balance, "field 'ivBalance'", ImageView.class);
    // The untyped view is found first so it can be kept for listener removal, while castView gives
    // the activity field its FrameLayout type.
    view = Utils.findRequiredView(source, R.id.fl_balance, "field 'flBalance' and method 'onViewClicked'");
    activity.flBalance = Utils.castView(view, R.id.fl_balance, "field 'flBalance'", FrameLayout.class);
    balanceView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread has moved on
    // from the first, so a rapid double tap calls the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call this same method, so the activity must tell the source apart by
        // the view's id.
        activity.onViewClicked(v);
      }
    });
    activity.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_wechat, "field 'flWechat' and method 'onViewClicked'");
    activity.flWechat = Utils.castView(view, R.id.fl_wechat, "field 'flWechat'", FrameLayout.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.ivAliPay = Utils.findRequiredViewAsType(source, R.id.iv_ali_pay, "field 'ivAliPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_ali_pay, "field 'flAliPay' and method 'onViewClicked'");
    activity.flAliPay = Utils.castView(view, R.id.fl_ali_pay, "field 'flAliPay'", FrameLayout.class);
    aliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", NestedScrollView.class);
    activity.tvBalanceAmount = Utils.findRequiredViewAsType(source, R.id.tv_balance_amount, "field 'tvBalanceAmount'", TextView.class);
    // Bound as a plain View, so no type check is made for this one.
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
    // A TextView that is clickable, bound with the same find, cast, keep and listen steps as the
    // frames.
    view = Utils.findRequiredView(source, R.id.tv_reserve, "field 'tvReserve' and method 'onViewClicked'");
    activity.tvReserve = Utils.castView(view, R.id.tv_reserve, "field 'tvReserve'", TextView.class);
    reserveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.tvPayDesc = Utils.findRequiredViewAsType(source, R.id.tv_pay_desc, "field 'tvPayDesc'", TextView.class);
    activity.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    activity.ivJianshePay = Utils.findRequiredViewAsType(source, R.id.iv_jianshe_pay, "field 'ivJianshePay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_jianshe, "field 'flJianshe' and method 'onViewClicked'");
    activity.flJianshe = Utils.castView(view, R.id.fl_jianshe, "field 'flJianshe'", FrameLayout.class);
    jiansheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelPayActivity target = activity;
    // A second call finds activity already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released so the guard above works even if a later step fails.
    activity = null;

    // Setting every bound field to null drops the activity's references to views from this layout.
    target.tvTime = null;
    target.tvName = null;
    target.tvHotel = null;
    target.tvHome = null;
    target.tvNum = null;
    target.tvOriginPrice = null;
    target.tvDiscount = null;
    target.tvPrice = null;
    target.ivBalance = null;
    target.flBalance = null;
    target.ivWechat = null;
    target.flWechat = null;
    target.ivAliPay = null;
    target.flAliPay = null;
    target.svContainer = null;
    target.tvBalanceAmount = null;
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
    target.tvReserve = null;
    target.tvPayDesc = null;
    target.tvDuration = null;
    target.ivJianshePay = null;
    target.flJianshe = null;

    // Each listener is detached before its view reference is dropped, so the view no longer calls
    // back into the activity.
    balanceView.setOnClickListener(null);
    balanceView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    aliPayView.setOnClickListener(null);
    aliPayView = null;
    reserveView.setOnClickListener(null);
    reserveView = null;
    jiansheView.setOnClickListener(null);
    jiansheView = null;
  }
}
