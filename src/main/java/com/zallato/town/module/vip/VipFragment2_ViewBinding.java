/*
 * Wires the views of a VipFragment2 layout into the fragment's fields and sends taps on twelve of
 * them to the fragment's onViewClicked, then undoes all of it. The constructor looks up every view
 * by resource id inside the given root view and assigns it to a field of target. Each clickable
 * view is also kept in a field of this object, so unbind can detach its listener later. unbind
 * must run once, after the constructor has finished; it clears target's fields, removes the
 * listeners and drops every reference, so a second call throws.
 */
package com.zallato.town.module.vip;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;
import com.cynetix.core.widget.EmptyRefreshHeader;

import de.hdodenhof.circleimageview.CircleImageView;

public class VipFragment2_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. unbind sets this to null, and a later call to unbind
   * treats that null as proof the bindings were already cleared.
   */
  private VipFragment2 target;

  /**
   * Each of these twelve fields holds a view that was given a click listener. They are kept so
   * unbind can still reach those views to clear their listeners after target's own fields have
   * been nulled.
   */
  private View ivBalanceView;
  private View clBalanceView;
  private View ivBalanceFalseView;
  private View clBalanceFalseView;
  private View llTicketCardView;
  private View flChargeView;
  private View flAssembleView;
  private View llRefreshView;
  private View tvRenewView;
  private View ivHeaderView;
  private View clYearCardView;
  private View clPayView;

  /**
   * Must run on the main thread. Each lookup throws an IllegalStateException that quotes the field
   * description when the id is missing from source or the view is not of the expected class. A
   * layout lacking any of these ids therefore fails here rather than later with a null field.
   */
  @UiThread
  public VipFragment2_ViewBinding(final VipFragment2 target, View source) {
    this.target = target;

    // Scratch variable for the clickable views. Each one is fetched untyped first, so the same
    // View object can be cast into target's field and also stored for unbind.
    View view;
    target.guideline1 = Utils.findRequiredViewAsType(source, R.id.guideline_1, "field 'guideline1'", Guideline.class);
    // First of twelve clickable views, each handled in the same four steps: find the view, cast it
    // into target's field, remember it in this binding, and attach a listener that forwards to
    // target.onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_balance, "field 'ivBalance' and method 'onViewClicked'");
    target.ivBalance = Utils.castView(view, R.id.iv_balance, "field 'ivBalance'", ImageView.class);
    ivBalanceView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous click
    // from any such listener has been re-enabled on the main thread. A quick double tap therefore
    // produces only one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All twelve listeners call this same method with the tapped view, so onViewClicked has to
        // tell them apart, for example by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.llBalance = Utils.findRequiredViewAsType(source, R.id.ll_balance, "field 'llBalance'", LinearLayout.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // Both the balance image and its container are clickable, so onViewClicked has to handle both
    // ids.
    view = Utils.findRequiredView(source, R.id.cl_balance, "field 'clBalance' and method 'onViewClicked'");
    target.clBalance = Utils.castView(view, R.id.cl_balance, "field 'clBalance'", ConstraintLayout.class);
    clBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The _false views mirror the balance views under their own ids. Both sets are bound
    // unconditionally, so the layout must contain both.
    view = Utils.findRequiredView(source, R.id.iv_balance_false, "field 'ivBalanceFalse' and method 'onViewClicked'");
    target.ivBalanceFalse = Utils.castView(view, R.id.iv_balance_false, "field 'ivBalanceFalse'", ImageView.class);
    ivBalanceFalseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBalanceFalse = Utils.findRequiredViewAsType(source, R.id.ll_balance_false, "field 'llBalanceFalse'", LinearLayout.class);
    target.tvBalanceFalse = Utils.findRequiredViewAsType(source, R.id.tv_balance_false, "field 'tvBalanceFalse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_balance_false, "field 'clBalanceFalse' and method 'onViewClicked'");
    target.clBalanceFalse = Utils.castView(view, R.id.cl_balance_false, "field 'clBalanceFalse'", ConstraintLayout.class);
    clBalanceFalseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTicketNum = Utils.findRequiredViewAsType(source, R.id.tv_ticket_num, "field 'tvTicketNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ticket_card, "field 'llTicketCard' and method 'onViewClicked'");
    target.llTicketCard = Utils.castView(view, R.id.ll_ticket_card, "field 'llTicketCard'", LinearLayout.class);
    llTicketCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_charge, "field 'flCharge' and method 'onViewClicked'");
    target.flCharge = Utils.castView(view, R.id.fl_charge, "field 'flCharge'", FrameLayout.class);
    flChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no clicks use findRequiredViewAsType, which finds and casts in one call and
    // keeps no extra reference here.
    target.ivImg1 = Utils.findRequiredViewAsType(source, R.id.iv_img_1, "field 'ivImg1'", ImageView.class);
    target.ivImg2 = Utils.findRequiredViewAsType(source, R.id.iv_img_2, "field 'ivImg2'", ImageView.class);
    target.ivImg3 = Utils.findRequiredViewAsType(source, R.id.iv_img_3, "field 'ivImg3'", ImageView.class);
    target.viewCover1 = Utils.findRequiredViewAsType(source, R.id.view_cover_1, "field 'viewCover1'", LinearLayout.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    target.tvRefreshHint = Utils.findRequiredViewAsType(source, R.id.tv_refresh_hint, "field 'tvRefreshHint'", TextView.class);
    target.llParkIn = Utils.findRequiredViewAsType(source, R.id.ll_park_in, "field 'llParkIn'", LinearLayout.class);
    target.tvGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_group_num, "field 'tvGroupNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_assemble, "field 'flAssemble' and method 'onViewClicked'");
    target.flAssemble = Utils.castView(view, R.id.fl_assemble, "field 'flAssemble'", FrameLayout.class);
    flAssembleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refresh, "field 'llRefresh' and method 'onViewClicked'");
    target.llRefresh = Utils.castView(view, R.id.ll_refresh, "field 'llRefresh'", LinearLayout.class);
    llRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVip66Hint = Utils.findRequiredViewAsType(source, R.id.tv_vip_66_hint, "field 'tvVip66Hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_renew, "field 'tvRenew' and method 'onViewClicked'");
    target.tvRenew = Utils.castView(view, R.id.tv_renew, "field 'tvRenew'", TextView.class);
    tvRenewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRenew = Utils.findRequiredViewAsType(source, R.id.ll_renew, "field 'llRenew'", LinearLayout.class);
    target.cvContainer = Utils.findRequiredViewAsType(source, R.id.cv_container, "field 'cvContainer'", CardView.class);
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    ivHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    target.viewCover2 = Utils.findRequiredViewAsType(source, R.id.view_cover_2, "field 'viewCover2'", FrameLayout.class);
    target.tvTicketName = Utils.findRequiredViewAsType(source, R.id.tv_ticket_name, "field 'tvTicketName'", TextView.class);
    target.tvTicketValidateTime = Utils.findRequiredViewAsType(source, R.id.tv_ticket_validate_time, "field 'tvTicketValidateTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_year_card, "field 'clYearCard' and method 'onViewClicked'");
    target.clYearCard = Utils.castView(view, R.id.cl_year_card, "field 'clYearCard'", ConstraintLayout.class);
    clYearCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAllOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_all_order_amount, "field 'tvAllOrderAmount'", TextView.class);
    target.tvAllOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_all_order_count, "field 'tvAllOrderCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_pay, "field 'clPay' and method 'onViewClicked'");
    target.clPay = Utils.castView(view, R.id.cl_pay, "field 'clPay'", ConstraintLayout.class);
    clPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Looked up without a type check, so this field only needs to be declared as View.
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
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.ivBgHeader = Utils.findRequiredViewAsType(source, R.id.iv_bg_header, "field 'ivBgHeader'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    // The header must be an EmptyRefreshHeader in the layout, or the cast fails at bind time with
    // the quoted field name.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", EmptyRefreshHeader.class);
    // Like commonViewStatusBar, this view is bound untyped.
    target.viewHealthCode = Utils.findRequiredView(source, R.id.view_health_code, "field 'viewHealthCode'");
    target.tvHealthCode = Utils.findRequiredViewAsType(source, R.id.tv_health_code, "field 'tvHealthCode'", TextView.class);
    target.ivOperateBtn = Utils.findRequiredViewAsType(source, R.id.iv_operate_btn, "field 'ivOperateBtn'", ImageView.class);
  }

  /**
   * Reverses the constructor; anything that overrides it must call this version (CallSuper).
   * target is read into a local, and this.target is nulled before anything else, so a second call
   * fails the null check and throws instead of touching the fragment again.
   */
  @Override
  @CallSuper
  public void unbind() {
    VipFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the fragment holds no references to its views. Any fragment code that reads
    // these fields after unbind sees null.
    target.guideline1 = null;
    target.ivBalance = null;
    target.llBalance = null;
    target.tvBalance = null;
    target.clBalance = null;
    target.ivBalanceFalse = null;
    target.llBalanceFalse = null;
    target.tvBalanceFalse = null;
    target.clBalanceFalse = null;
    target.tvTicketNum = null;
    target.llTicketCard = null;
    target.flCharge = null;
    target.ivImg1 = null;
    target.ivImg2 = null;
    target.ivImg3 = null;
    target.viewCover1 = null;
    target.ivCode = null;
    target.ivRefresh = null;
    target.tvRefreshHint = null;
    target.llParkIn = null;
    target.tvGroupNum = null;
    target.flAssemble = null;
    target.llRefresh = null;
    target.tvVip66Hint = null;
    target.tvRenew = null;
    target.llRenew = null;
    target.cvContainer = null;
    target.ivHeader = null;
    target.flHead = null;
    target.viewCover2 = null;
    target.tvTicketName = null;
    target.tvTicketValidateTime = null;
    target.clYearCard = null;
    target.tvAllOrderAmount = null;
    target.tvAllOrderCount = null;
    target.clPay = null;
    target.svContainer = null;
    target.refreshLayout = null;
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
    target.flContainer = null;
    target.ivBgHeader = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.ivVip = null;
    target.header = null;
    target.viewHealthCode = null;
    target.tvHealthCode = null;
    target.ivOperateBtn = null;

    // Each listener is detached before its stored view reference is dropped. After this, the views
    // no longer hold listeners that point back to target.
    ivBalanceView.setOnClickListener(null);
    ivBalanceView = null;
    clBalanceView.setOnClickListener(null);
    clBalanceView = null;
    ivBalanceFalseView.setOnClickListener(null);
    ivBalanceFalseView = null;
    clBalanceFalseView.setOnClickListener(null);
    clBalanceFalseView = null;
    llTicketCardView.setOnClickListener(null);
    llTicketCardView = null;
    flChargeView.setOnClickListener(null);
    flChargeView = null;
    flAssembleView.setOnClickListener(null);
    flAssembleView = null;
    llRefreshView.setOnClickListener(null);
    llRefreshView = null;
    tvRenewView.setOnClickListener(null);
    tvRenewView = null;
    ivHeaderView.setOnClickListener(null);
    ivHeaderView = null;
    clYearCardView.setOnClickListener(null);
    clYearCardView = null;
    clPayView.setOnClickListener(null);
    clPayView = null;
  }
}
