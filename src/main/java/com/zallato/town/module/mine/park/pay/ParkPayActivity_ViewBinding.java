/*
 * Looks up every view of ParkPayActivity's layout by id and stores it in the matching field of
 * that activity. It also attaches a click listener to five of those views, and each listener
 * forwards to the activity's single onViewClicked handler. The constructor must run after the
 * activity's content is in place, because every lookup is required and fails if the id is absent.
 * unbind reverses the work: it clears the activity fields, detaches the five listeners and forgets
 * the activity, and it may be called only once. The five private view fields exist so unbind can
 * still reach the clickable views after the activity's own fields are null.
 */
package com.zallato.town.module.mine.park.pay;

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

public class ParkPayActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ParkPayActivity target;

  /**
   * Kept apart from target.flBalance so unbind can remove this view's listener after the activity
   * field is cleared; the four view fields below serve the same purpose.
   */
  private View viewFlBalance;

  private View viewFlWechat;

  private View viewFlAliPay;

  private View viewTvOperate;

  private View viewFlJianshe;

  @UiThread
  public ParkPayActivity_ViewBinding(ParkPayActivity target) {
    // Searches from the window's decor view, so any view inside the activity's window can be
    // found, the toolbar included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkPayActivity_ViewBinding(final ParkPayActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not in the layout, and the quoted description names
    // the field in the error, so a layout mismatch points at the right binding.
    target.commonViewStatusBar = Utils.findRequiredView(source, R.id.common_view_status_bar, "field 'commonViewStatusBar'");
    target.commonIvToolbarLeft = Utils.findRequiredViewAsType(source, R.id.common_iv_toolbar_left, "field 'commonIvToolbarLeft'", ImageView.class);
    target.commonTvToolbarLeft = Utils.findRequiredViewAsType(source, R.id.common_tv_toolbar_left, "field 'commonTvToolbarLeft'", TextView.class);
    target.commonLlToolbarLeft = Utils.findRequiredViewAsType(source, R.id.common_ll_toolbar_left, "field 'commonLlToolbarLeft'", LinearLayout.class);
    target.commonTvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.common_tv_tool_bar_title, "field 'commonTvToolBarTitle'", TextView.class);
    target.commonTvToolbarRight = Utils.findRequiredViewAsType(source, R.id.common_tv_toolbar_right, "field 'commonTvToolbarRight'", TextView.class);
    target.commonIvToolbarRight = Utils.findRequiredViewAsType(source, R.id.common_iv_toolbar_right, "field 'commonIvToolbarRight'", ImageView.class);
    target.commonLlToolbarRight = Utils.findRequiredViewAsType(source, R.id.common_ll_toolbar_right, "field 'commonLlToolbarRight'", LinearLayout.class);
    target.commonRlToolBar = Utils.findRequiredViewAsType(source, R.id.common_rl_tool_bar, "field 'commonRlToolBar'", RelativeLayout.class);
    target.commonToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'commonToolbar'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvParkPlace = Utils.findRequiredViewAsType(source, R.id.tv_park_place, "field 'tvParkPlace'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_origin_price, "field 'tvOriginPrice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvBalanceAmount = Utils.findRequiredViewAsType(source, R.id.tv_balance_amount, "field 'tvBalanceAmount'", TextView.class);
    target.ivBalance = Utils.findRequiredViewAsType(source, R.id.iv_balance, "field 'ivBalance'", ImageView.class);
    // For clickable views the raw view is fetched first and then cast, so one lookup serves both
    // the field and the listener; castView fails if the view is not a FrameLayout.
    view = Utils.findRequiredView(source, R.id.fl_balance, "field 'flBalance' and method 'onViewClicked'");
    target.flBalance = Utils.castView(view, R.id.fl_balance, "field 'flBalance'", FrameLayout.class);
    viewFlBalance = view;
    // The debouncing listener ignores a further click until the current one has been handled, so a
    // quick double tap on a payment option reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view here calls the same handler with itself as the argument, so the
        // activity must tell the views apart from that argument.
        target.onViewClicked(p0);
      }
    });
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_wechat, "field 'flWechat' and method 'onViewClicked'");
    target.flWechat = Utils.castView(view, R.id.fl_wechat, "field 'flWechat'", FrameLayout.class);
    viewFlWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAliPay = Utils.findRequiredViewAsType(source, R.id.iv_ali_pay, "field 'ivAliPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_ali_pay, "field 'flAliPay' and method 'onViewClicked'");
    target.flAliPay = Utils.castView(view, R.id.fl_ali_pay, "field 'flAliPay'", FrameLayout.class);
    viewFlAliPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The operate view is a TextView but gets the same listener as the payment options, so its
    // clicks also arrive at onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'onViewClicked'");
    target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", TextView.class);
    viewTvOperate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", NestedScrollView.class);
    target.tvInTime = Utils.findRequiredViewAsType(source, R.id.tv_in_time, "field 'tvInTime'", TextView.class);
    target.ivJianshePay = Utils.findRequiredViewAsType(source, R.id.iv_jianshe_pay, "field 'ivJianshePay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_jianshe, "field 'flJianshe' and method 'onViewClicked'");
    target.flJianshe = Utils.castView(view, R.id.fl_jianshe, "field 'flJianshe'", FrameLayout.class);
    viewFlJianshe = view;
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
    ParkPayActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any activity code that reads these fields gets null.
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
    target.tvName = null;
    target.tvOrderNo = null;
    target.tvParkPlace = null;
    target.tvDuration = null;
    target.tvDiscount = null;
    target.tvOriginPrice = null;
    target.tvPrice = null;
    target.tvBalanceAmount = null;
    target.ivBalance = null;
    target.flBalance = null;
    target.ivWechat = null;
    target.flWechat = null;
    target.ivAliPay = null;
    target.flAliPay = null;
    target.tvOperate = null;
    target.svContainer = null;
    target.tvInTime = null;
    target.ivJianshePay = null;
    target.flJianshe = null;

    // The anonymous listeners capture target, so removing them drops the views' hold on the
    // activity. This goes through the saved views because the activity's own fields are already
    // null.
    viewFlBalance.setOnClickListener(null);
    viewFlBalance = null;
    viewFlWechat.setOnClickListener(null);
    viewFlWechat = null;
    viewFlAliPay.setOnClickListener(null);
    viewFlAliPay = null;
    viewTvOperate.setOnClickListener(null);
    viewTvOperate = null;
    viewFlJianshe.setOnClickListener(null);
    viewFlJianshe = null;
  }
}
