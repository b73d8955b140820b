/*
 * Binds the pay screen's views from an inflated layout into fields of a PayActivity and wires five
 * clickable views to the activity's shared onViewClicked handler. The constructor looks up every
 * view by id and casts it to the field's type. Binding therefore fails during construction if the
 * layout lacks an id or holds a view of another type. The clickable views are also kept in private
 * fields so that unbind can detach their listeners later. Each instance is meant to be bound once
 * and unbound once, and a second unbind throws.
 */
package com.zallato.town.module.mine.history.pay;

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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, and that null also marks the
   * bindings as cleared.
   */
  private PayActivity target;

  /**
   * Kept only so unbind can remove the click listener, because unbind resets the activity's
   * flBalance field before it reaches the listeners.
   */
  private View viewFlBalance;

  private View viewFlWechat;

  private View viewFlAliPay;

  private View viewFlJianshe;

  private View viewTvOperate;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set;
    // otherwise the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so one reference can be cast into the field, remembered for
    // unbind and given a listener.
    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class; the
    // quoted text only names the field in that error message.
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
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
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    target.tvOrderPreAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_pre_amount, "field 'tvOrderPreAmount'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDiscountSelected = Utils.findRequiredViewAsType(source, R.id.tv_discount_selected, "field 'tvDiscountSelected'", TextView.class);
    target.tvDiscountHint = Utils.findRequiredViewAsType(source, R.id.tv_discount_hint, "field 'tvDiscountHint'", TextView.class);
    target.flCouponChoose = Utils.findRequiredViewAsType(source, R.id.fl_coupon_choose, "field 'flCouponChoose'", FrameLayout.class);
    target.tvBalanceAmount = Utils.findRequiredViewAsType(source, R.id.tv_balance_amount, "field 'tvBalanceAmount'", TextView.class);
    target.ivBalance = Utils.findRequiredViewAsType(source, R.id.iv_balance, "field 'ivBalance'", ImageView.class);
    // Fetched as a plain View first because it serves both the flBalance field and the click
    // binding; the cast on the next line checks that it is a FrameLayout.
    view = Utils.findRequiredView(source, R.id.fl_balance, "field 'flBalance' and method 'onViewClicked'");
    target.flBalance = Utils.castView(view, R.id.fl_balance, "field 'flBalance'", FrameLayout.class);
    viewFlBalance = view;
    // The debouncing listener suppresses a repeat click that arrives before the first one is
    // handled, so a double tap on a payment option or the operate button does not call the handler
    // twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views call this same handler and pass the clicked view, so the
        // activity can tell them apart only from that argument.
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
    // The operate view is the only clickable view here that is not a FrameLayout, so its cast
    // targets TextView.
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'onViewClicked'");
    target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", TextView.class);
    viewTvOperate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These last three are plain lookups with no listener, so unbind has nothing to detach for
    // them.
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", NestedScrollView.class);
    target.commonLayoutSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.common_layout_swipe_refresh, "field 'commonLayoutSwipeRefresh'", SmartRefreshLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // Guards against a second unbind, which would otherwise run against views and listeners that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding no longer holds the activity even if a later step throws.
    this.target = null;

    // Nulling every view field lets the views be reclaimed after the screen is destroyed, even if
    // the activity object is still referenced somewhere.
    target.flContainer = null;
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
    target.tvPayPrice = null;
    target.tvOrderPreAmount = null;
    target.tvOrderAmount = null;
    target.tvName = null;
    target.tvDiscountSelected = null;
    target.tvDiscountHint = null;
    target.flCouponChoose = null;
    target.tvBalanceAmount = null;
    target.ivBalance = null;
    target.flBalance = null;
    target.ivWechat = null;
    target.flWechat = null;
    target.ivAliPay = null;
    target.flAliPay = null;
    target.ivJianshePay = null;
    target.flJianshe = null;
    target.tvOperate = null;
    target.svContainer = null;
    target.commonLayoutSwipeRefresh = null;
    target.llContent = null;

    // Listeners are removed through the private copies because the activity's matching fields were
    // just set to null; removing them also drops each listener's reference to the activity.
    viewFlBalance.setOnClickListener(null);
    viewFlBalance = null;
    viewFlWechat.setOnClickListener(null);
    viewFlWechat = null;
    viewFlAliPay.setOnClickListener(null);
    viewFlAliPay = null;
    viewFlJianshe.setOnClickListener(null);
    viewFlJianshe = null;
    viewTvOperate.setOnClickListener(null);
    viewTvOperate = null;
  }
}
