/*
 * Binds the reserve screen's views from a root view into the activity's fields, and sends clicks
 * on the subtract, plus and operate views to the activity's onViewClicked. The one-argument
 * constructor uses the window's decor view as the root. The two-argument constructor looks up each
 * id in turn, and ButterKnife throws if a required view is missing or has the wrong type. unbind
 * reverses this: it nulls every bound field and removes the three click listeners, and it may be
 * called only once.
 */
package com.zallato.town.module.home.card.single;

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

import com.zallato.town.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CardSingleReserveActivity_ViewBinding implements Unbinder {
  private CardSingleReserveActivity target;

  /**
   * Kept so unbind can remove the click listener from the subtract view; plusView and operateView
   * are kept for the same reason for their views.
   */
  private View subView;

  private View plusView;

  private View operateView;

  @UiThread
  public CardSingleReserveActivity_ViewBinding(CardSingleReserveActivity target) {
    // The decor view is the window's top-level view, so every id in the activity's content layout
    // can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardSingleReserveActivity_ViewBinding(final CardSingleReserveActivity target,
      View source) {
    this.target = target;

    View view;
    // If an id is missing, the quoted description goes into the exception message. A layout that
    // lacks one of these ids therefore fails here, when the binding is built, rather than later
    // when the field is first used.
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
    target.tvTicketName = Utils.findRequiredViewAsType(source, R.id.tv_ticket_name, "field 'tvTicketName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // Clickable views are fetched once as a plain View, cast for the field, kept for unbind and
    // then given a listener. The description names both the field and the method, so a missing id
    // reports both.
    view = Utils.findRequiredView(source, R.id.tv_sub, "field 'tvSub' and method 'onViewClicked'");
    target.tvSub = Utils.castView(view, R.id.tv_sub, "field 'tvSub'", TextView.class);
    subView = view;
    // The debouncing listener drops any click that arrives before the main thread re-enables it
    // after the previous one. A rapid double tap on subtract therefore gives one onViewClicked
    // call, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three clickable views share this handler, so the activity must tell them apart by
        // the id of v.
        target.onViewClicked(v);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_plus, "field 'tvPlus' and method 'onViewClicked'");
    target.tvPlus = Utils.castView(view, R.id.tv_plus, "field 'tvPlus'", TextView.class);
    plusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.commonRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recycler_view, "field 'commonRecyclerView'", RecyclerView.class);
    target.llFaceInfo1 = Utils.findRequiredViewAsType(source, R.id.ll_face_info_1, "field 'llFaceInfo1'", LinearLayout.class);
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", NestedScrollView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price_2, "field 'tvPrice2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'onViewClicked'");
    target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", TextView.class);
    operateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tagNotUseProject = Utils.findRequiredViewAsType(source, R.id.tag_not_use_project, "field 'tagNotUseProject'", TagFlowLayout.class);
    target.llNotUse = Utils.findRequiredViewAsType(source, R.id.ll_not_use, "field 'llNotUse'", LinearLayout.class);
    target.ivRealBg = Utils.findRequiredViewAsType(source, R.id.iv_real_bg, "field 'ivRealBg'", ImageView.class);
    // viewBottom is bound as a plain View, so no type check is made on it.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.tvTicketPayHint = Utils.findRequiredViewAsType(source, R.id.tv_ticket_pay_hint, "field 'tvTicketPayHint'", TextView.class);
    target.flOptBuy = Utils.findRequiredViewAsType(source, R.id.fl_opt_buy, "field 'flOptBuy'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before the views are cleared, so a second call to
    // unbind throws instead of clearing the fields twice.
    CardSingleReserveActivity target = this.target;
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
    target.tvTicketName = null;
    target.tvPrice = null;
    target.tvSub = null;
    target.tvNum = null;
    target.tvPlus = null;
    target.commonRecyclerView = null;
    target.llFaceInfo1 = null;
    target.svContainer = null;
    target.tvPrice2 = null;
    target.tvOperate = null;
    target.ivImg = null;
    target.tagNotUseProject = null;
    target.llNotUse = null;
    target.ivRealBg = null;
    target.viewBottom = null;
    target.tvTicketPayHint = null;
    target.flOptBuy = null;

    // The listeners capture target, so they are removed before the references are dropped; after
    // that, the views hold no callbacks that reach the activity.
    subView.setOnClickListener(null);
    subView = null;
    plusView.setOnClickListener(null);
    plusView = null;
    operateView.setOnClickListener(null);
    operateView = null;
  }
}
