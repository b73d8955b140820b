/*
 * Connects PayFragment's annotated fields to the views in its layout and routes the five clickable
 * views to onViewClicked. The constructor looks up each id in the source view, assigns it to the
 * matching fragment field and installs a DebouncingOnClickListener on each clickable view, keeping
 * those views so their listeners can be removed later. unbind clears every field and listener; it
 * works only once, because the stored target is nulled and a second call throws
 * IllegalStateException.
 */
package com.zallato.town.module.home.pay;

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

public class PayFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind, which is how a repeated unbind is detected.
   */
  private PayFragment target;

  /**
   * The clickable views are kept only so unbind can remove their listeners after the fragment
   * fields are already cleared.
   */
  private View flBalanceView;

  private View flWechatView;

  private View flAliPayView;

  private View tvOperateView;

  private View flJiansheView;

  /**
   * findRequiredView throws when an id is missing from the layout, and the description string
   * names the field and method in that error; all lookups must succeed before the fragment can use
   * its views.
   */
  @UiThread
  public PayFragment_ViewBinding(final PayFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, first for the field cast and then for attaching the
    // listener.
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
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvBalanceAmount = Utils.findRequiredViewAsType(source, R.id.tv_balance_amount, "field 'tvBalanceAmount'", TextView.class);
    target.ivBalance = Utils.findRequiredViewAsType(source, R.id.iv_balance, "field 'ivBalance'", ImageView.class);
    // One lookup serves both the flBalance field and the click handler, so the description names
    // both.
    view = Utils.findRequiredView(source, R.id.fl_balance, "field 'flBalance' and method 'onViewClicked'");
    target.flBalance = Utils.castView(view, R.id.fl_balance, "field 'flBalance'", FrameLayout.class);
    flBalanceView = view;
    // The debouncing listener ignores a click that arrives before the previous click's handling
    // has finished, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_wechat, "field 'flWechat' and method 'onViewClicked'");
    target.flWechat = Utils.castView(view, R.id.fl_wechat, "field 'flWechat'", FrameLayout.class);
    flWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAliPay = Utils.findRequiredViewAsType(source, R.id.iv_ali_pay, "field 'ivAliPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_ali_pay, "field 'flAliPay' and method 'onViewClicked'");
    target.flAliPay = Utils.castView(view, R.id.fl_ali_pay, "field 'flAliPay'", FrameLayout.class);
    flAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'onViewClicked'");
    target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", TextView.class);
    tvOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", NestedScrollView.class);
    target.commonLayoutSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.common_layout_swipe_refresh, "field 'commonLayoutSwipeRefresh'", SmartRefreshLayout.class);
    target.ivJianshePay = Utils.findRequiredViewAsType(source, R.id.iv_jianshe_pay, "field 'ivJianshePay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_jianshe, "field 'flJianshe' and method 'onViewClicked'");
    target.flJianshe = Utils.castView(view, R.id.fl_jianshe, "field 'flJianshe'", FrameLayout.class);
    flJiansheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvOrderPreAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_pre_amount, "field 'tvOrderPreAmount'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
  }

  /**
   * The target is captured locally before the field is nulled, so its views can still be cleared
   * after a second call has been made impossible.
   */
  @Override
  @CallSuper
  public void unbind() {
    PayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.tvShopName = null;
    target.tvOrderNo = null;
    target.tvBalanceAmount = null;
    target.ivBalance = null;
    target.flBalance = null;
    target.ivWechat = null;
    target.flWechat = null;
    target.ivAliPay = null;
    target.flAliPay = null;
    target.tvOperate = null;
    target.svContainer = null;
    target.commonLayoutSwipeRefresh = null;
    target.ivJianshePay = null;
    target.flJianshe = null;
    target.tvOrderPreAmount = null;
    target.tvOrderAmount = null;

    // Removing the listeners keeps the views from holding a reference to the fragment through the
    // click callbacks.
    flBalanceView.setOnClickListener(null);
    flBalanceView = null;
    flWechatView.setOnClickListener(null);
    flWechatView = null;
    flAliPayView.setOnClickListener(null);
    flAliPayView = null;
    tvOperateView.setOnClickListener(null);
    tvOperateView = null;
    flJiansheView.setOnClickListener(null);
    flJiansheView = null;
  }
}
