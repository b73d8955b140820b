/*
 * Looks up the charge screen's views by id under a root view, stores them in the activity's
 * fields, and sends taps on nine of them to the activity's onViewClicked. The constructor does
 * every lookup and wiring step in one pass. Each lookup throws if its id is missing or the view
 * has the wrong type, so the layout must contain every id. The nine clickable views are also kept
 * in this object's own fields. This lets unbind detach their listeners after it clears the
 * activity's fields, and unbind may run only once per binding.
 */
package com.zallato.town.module.vip.charge;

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

/**
 * Holds the bound activity, and whether target is null tells unbind if this binding was already
 * cleared.
 */
public class ChargeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which nulls it so that a second call can be
   * detected.
   */
  private ChargeActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the eight view fields
   * below serve the same purpose for their own views.
   */
  private View flPromotion1View;

  private View flPromotion2View;

  private View llShowDetailView;

  private View flWechatView;

  private View flAliPayView;

  private View tvProtocolView;

  private View tvPayView;

  private View llReadView;

  private View flJiansheView;

  @UiThread
  public ChargeActivity_ViewBinding(ChargeActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set;
    // otherwise the first required lookup, for the status bar view, throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeActivity_ViewBinding(final ChargeActivity target, View source) {
    this.target = target;

    // Scratch holder reused for each clickable view between its lookup, its cast and its listener
    // setup.
    View view;
    // Bound as a plain View with no type check, unlike the typed lookups that follow.
    target.commonViewStatusBar = Utils.findRequiredView(source, R.id.common_view_status_bar, "field 'commonViewStatusBar'");
    // findRequiredViewAsType both finds and casts, and the quoted string names the field in the
    // exception thrown when the id is absent or the type differs.
    target.commonIvToolbarLeft = Utils.findRequiredViewAsType(source, R.id.common_iv_toolbar_left, "field 'commonIvToolbarLeft'", ImageView.class);
    target.commonTvToolbarLeft = Utils.findRequiredViewAsType(source, R.id.common_tv_toolbar_left, "field 'commonTvToolbarLeft'", TextView.class);
    target.commonLlToolbarLeft = Utils.findRequiredViewAsType(source, R.id.common_ll_toolbar_left, "field 'commonLlToolbarLeft'", LinearLayout.class);
    target.commonTvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.common_tv_tool_bar_title, "field 'commonTvToolBarTitle'", TextView.class);
    target.commonTvToolbarRight = Utils.findRequiredViewAsType(source, R.id.common_tv_toolbar_right, "field 'commonTvToolbarRight'", TextView.class);
    target.commonIvToolbarRight = Utils.findRequiredViewAsType(source, R.id.common_iv_toolbar_right, "field 'commonIvToolbarRight'", ImageView.class);
    target.commonLlToolbarRight = Utils.findRequiredViewAsType(source, R.id.common_ll_toolbar_right, "field 'commonLlToolbarRight'", LinearLayout.class);
    target.commonRlToolBar = Utils.findRequiredViewAsType(source, R.id.common_rl_tool_bar, "field 'commonRlToolBar'", RelativeLayout.class);
    target.commonToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'commonToolbar'", LinearLayout.class);
    target.tvOriginPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_origin_price_1, "field 'tvOriginPrice1'", TextView.class);
    target.tvDiscount1 = Utils.findRequiredViewAsType(source, R.id.tv_discount_1, "field 'tvDiscount1'", TextView.class);
    target.ivSelect1 = Utils.findRequiredViewAsType(source, R.id.iv_select_1, "field 'ivSelect1'", ImageView.class);
    // Clickable views take two steps: an untyped lookup whose message names both the field and
    // onViewClicked, then a cast to the field's type, so any failure says which binding needs the
    // view.
    view = Utils.findRequiredView(source, R.id.fl_promotion_1, "field 'flPromotion1' and method 'onViewClicked'");
    target.flPromotion1 = Utils.castView(view, R.id.fl_promotion_1, "field 'flPromotion1'", FrameLayout.class);
    flPromotion1View = view;
    // The debouncing listener ignores further taps until the main thread re-enables it after an
    // accepted tap, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine clickable views call this same handler with the tapped view, so the activity
        // must tell them apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvOriginPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_origin_price_2, "field 'tvOriginPrice2'", TextView.class);
    target.tvDiscount2 = Utils.findRequiredViewAsType(source, R.id.tv_discount_2, "field 'tvDiscount2'", TextView.class);
    target.ivSelect2 = Utils.findRequiredViewAsType(source, R.id.iv_select_2, "field 'ivSelect2'", ImageView.class);
    // Same two-step lookup, debounced listener and shared handler as the first promotion frame.
    view = Utils.findRequiredView(source, R.id.fl_promotion_2, "field 'flPromotion2' and method 'onViewClicked'");
    target.flPromotion2 = Utils.castView(view, R.id.fl_promotion_2, "field 'flPromotion2'", FrameLayout.class);
    flPromotion2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_show_detail, "field 'llShowDetail' and method 'onViewClicked'");
    target.llShowDetail = Utils.castView(view, R.id.ll_show_detail, "field 'llShowDetail'", LinearLayout.class);
    llShowDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.ivWechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    // The payment-method frames here and below follow the same pattern, each with its own field
    // kept for unbind.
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
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", NestedScrollView.class);
    // Bound as the refresh library's own layout type, so the cast fails if the layout uses a
    // different container for this id.
    target.commonLayoutSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.common_layout_swipe_refresh, "field 'commonLayoutSwipeRefresh'", SmartRefreshLayout.class);
    target.tvDiscountHint11 = Utils.findRequiredViewAsType(source, R.id.tv_discount_hint_1_1, "field 'tvDiscountHint11'", TextView.class);
    target.tvDiscountHint12 = Utils.findRequiredViewAsType(source, R.id.tv_discount_hint_1_2, "field 'tvDiscountHint12'", TextView.class);
    target.tvDiscountHint21 = Utils.findRequiredViewAsType(source, R.id.tv_discount_hint_2_1, "field 'tvDiscountHint21'", TextView.class);
    target.tvDiscountHint22 = Utils.findRequiredViewAsType(source, R.id.tv_discount_hint_2_2, "field 'tvDiscountHint22'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShowDetail = Utils.findRequiredViewAsType(source, R.id.tv_show_detail, "field 'tvShowDetail'", TextView.class);
    target.ivRead = Utils.findRequiredViewAsType(source, R.id.iv_read, "field 'ivRead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_read, "field 'llRead' and method 'onViewClicked'");
    target.llRead = Utils.castView(view, R.id.ll_read, "field 'llRead'", LinearLayout.class);
    llReadView = view;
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
    // The remaining lookups are plain fields with no listener, so they need no entry in unbind's
    // listener cleanup.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.commonRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recycler_view, "field 'commonRecyclerView'", RecyclerView.class);
    target.tvIntroduceTitle = Utils.findRequiredViewAsType(source, R.id.tv_introduce_title, "field 'tvIntroduceTitle'", TextView.class);
    target.flIntroduceTitle = Utils.findRequiredViewAsType(source, R.id.fl_introduce_title, "field 'flIntroduceTitle'", FrameLayout.class);
    target.ivShowDetail = Utils.findRequiredViewAsType(source, R.id.iv_show_detail, "field 'ivShowDetail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local so the activity's fields can still be cleared after the member is
    // nulled.
    ChargeActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is null only after a
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any clearing, so if a later step throws, another call still reports the
    // bindings as already cleared instead of running again.
    this.target = null;

    // Clears every activity view field set in the constructor, so the activity keeps no references
    // to the view tree after unbinding.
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
    target.tvOriginPrice1 = null;
    target.tvDiscount1 = null;
    target.ivSelect1 = null;
    target.flPromotion1 = null;
    target.tvOriginPrice2 = null;
    target.tvDiscount2 = null;
    target.ivSelect2 = null;
    target.flPromotion2 = null;
    target.llShowDetail = null;
    target.tvDetail = null;
    target.ivWechat = null;
    target.flWechat = null;
    target.ivAliPay = null;
    target.flAliPay = null;
    target.tvProtocol = null;
    target.svContainer = null;
    target.commonLayoutSwipeRefresh = null;
    target.tvDiscountHint11 = null;
    target.tvDiscountHint12 = null;
    target.tvDiscountHint21 = null;
    target.tvDiscountHint22 = null;
    target.tvPay = null;
    target.tvShowDetail = null;
    target.ivRead = null;
    target.llRead = null;
    target.ivJianshePay = null;
    target.flJianshe = null;
    target.ivImg = null;
    target.commonRecyclerView = null;
    target.tvIntroduceTitle = null;
    target.flIntroduceTitle = null;
    target.ivShowDetail = null;

    // Detaches each listener, which still holds the activity through its captured target, and then
    // drops the view reference. These fields are non-null here because the constructor either set
    // all nine or threw.
    flPromotion1View.setOnClickListener(null);
    flPromotion1View = null;
    flPromotion2View.setOnClickListener(null);
    flPromotion2View = null;
    llShowDetailView.setOnClickListener(null);
    llShowDetailView = null;
    flWechatView.setOnClickListener(null);
    flWechatView = null;
    flAliPayView.setOnClickListener(null);
    flAliPayView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    llReadView.setOnClickListener(null);
    llReadView = null;
    flJiansheView.setOnClickListener(null);
    flJiansheView = null;
  }
}
