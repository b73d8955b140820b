/*
 * Binds the card payment screen's views into CardPayActivity. The constructor looks up each layout
 * id in a source view, checks its type and stores it in the activity's field of the same name. It
 * also attaches a debounced click listener to the four payment option frames and the operate
 * button, and each of these forwards to the activity's single onViewClicked. Those five views are
 * also held here so unbind can detach their listeners. unbind may run at most once after
 * construction; it clears every field it set and then the listeners.
 */
package com.zallato.town.module.home.card.pay;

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

public class CardPayActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind; a null value marks the binding as already
   * cleared.
   */
  private CardPayActivity target;

  /**
   * The five clicked views are kept as plain View references apart from the activity's fields,
   * because unbind nulls those fields before it removes the listeners.
   */
  private View flBalanceView;

  private View flWechatView;

  private View flAliPayView;

  private View flJiansheView;

  private View tvOperateView;

  @UiThread
  public CardPayActivity_ViewBinding(CardPayActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardPayActivity_ViewBinding(final CardPayActivity target, View source) {
    this.target = target;

    // Reused slot for each clickable view, which is needed both as the cast field value and as the
    // listener host.
    View view;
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
    // Looked up once as a plain View and then cast for the field, so the same instance gets the
    // listener; the message names both the field and the method it feeds.
    view = Utils.findRequiredView(source, R.id.fl_balance, "field 'flBalance' and method 'onViewClicked'");
    target.flBalance = Utils.castView(view, R.id.fl_balance, "field 'flBalance'", FrameLayout.class);
    flBalanceView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicks, and that guard is shared by all such listeners, so a quick tap on two payment rows
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    // Same pattern as the balance frame: every option frame reports to one method, so
    // onViewClicked must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.fl_wechat, "field 'flWechat' and method 'onViewClicked'");
    target.flWechat = Utils.castView(view, R.id.fl_wechat, "field 'flWechat'", FrameLayout.class);
    flWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAliPay = Utils.findRequiredViewAsType(source, R.id.iv_ali_pay, "field 'ivAliPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_ali_pay, "field 'flAliPay' and method 'onViewClicked'");
    target.flAliPay = Utils.castView(view, R.id.fl_ali_pay, "field 'flAliPay'", FrameLayout.class);
    flAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivJianshePay = Utils.findRequiredViewAsType(source, R.id.iv_jianshe_pay, "field 'ivJianshePay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_jianshe, "field 'flJianshe' and method 'onViewClicked'");
    target.flJianshe = Utils.castView(view, R.id.fl_jianshe, "field 'flJianshe'", FrameLayout.class);
    flJiansheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The operate button joins the same handler rather than having a method of its own.
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'onViewClicked'");
    target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", TextView.class);
    tvOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups resume after the clickable views; their order only decides which missing id is
    // reported first.
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", NestedScrollView.class);
    // Needs a SmartRefreshLayout, or a subclass, at this id for the type check to pass.
    target.commonLayoutSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.common_layout_swipe_refresh, "field 'commonLayoutSwipeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the field be nulled up front; a second unbind then hits the
    // null check and throws instead of clearing twice.
    CardPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set, so the activity holds no views after unbind.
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

    // Removing each listener frees the anonymous listener, which captures the activity, and the
    // held view reference is then cleared as well.
    flBalanceView.setOnClickListener(null);
    flBalanceView = null;
    flWechatView.setOnClickListener(null);
    flWechatView = null;
    flAliPayView.setOnClickListener(null);
    flAliPayView = null;
    flJiansheView.setOnClickListener(null);
    flJiansheView = null;
    tvOperateView.setOnClickListener(null);
    tvOperateView = null;
  }
}
