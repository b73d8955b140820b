/*
 * Binds the views of the card face activity's layout to the activity's fields and sends clicks on
 * five of them to the activity's single onViewClicked method. The constructor looks up each view
 * by resource id under the source view and casts it to the field's type. A missing or wrongly
 * typed view fails with an exception whose message uses the description string for that lookup.
 * The five clickable views are also kept in this object's own fields so that unbind can detach
 * their listeners. unbind may run only once; after it, every bound field on the activity is null.
 */
package com.zallato.town.module.home.card.face;

import android.view.View;
import android.widget.EditText;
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A non-null target means the bindings are live; unbind sets it to null, and that null is how a
 * repeated unbind is detected.
 */
public class CardFaceActivity_ViewBinding implements Unbinder {
  private CardFaceActivity target;

  /**
   * These fields hold the clickable views a second time, apart from the activity's fields, so that
   * unbind can still reach them to remove the listeners after it has nulled the activity's
   * references.
   */
  private View tvOperateView;
  private View ivTakeFace1View;
  private View ivTakeFace2View;
  private View tvOperateExchangeView;
  private View ivTakeFace3View;

  @UiThread
  public CardFaceActivity_ViewBinding(CardFaceActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set on the window; otherwise every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardFaceActivity_ViewBinding(final CardFaceActivity target, View source) {
    // The target is stored before any lookup so that unbind can clear the same activity later.
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the activity's field, kept in
    // this object's matching field, and then given its listener.
    View view;
    // Views bound as plain View, like this one, get no type cast. The quoted text in each lookup
    // only shows up in the failure message.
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
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.flDiscount = Utils.findRequiredViewAsType(source, R.id.fl_discount, "field 'flDiscount'", FrameLayout.class);
    target.etName1 = Utils.findRequiredViewAsType(source, R.id.et_name_1, "field 'etName1'", EditText.class);
    target.etPhone1 = Utils.findRequiredViewAsType(source, R.id.et_phone_1, "field 'etPhone1'", EditText.class);
    target.etIdentityCard1 = Utils.findRequiredViewAsType(source, R.id.et_identity_card_1, "field 'etIdentityCard1'", EditText.class);
    target.llFaceInfo1 = Utils.findRequiredViewAsType(source, R.id.ll_face_info_1, "field 'llFaceInfo1'", LinearLayout.class);
    target.etName2 = Utils.findRequiredViewAsType(source, R.id.et_name_2, "field 'etName2'", EditText.class);
    target.etPhone2 = Utils.findRequiredViewAsType(source, R.id.et_phone_2, "field 'etPhone2'", EditText.class);
    target.etIdentityCard2 = Utils.findRequiredViewAsType(source, R.id.et_identity_card_2, "field 'etIdentityCard2'", EditText.class);
    target.llFaceInfo2 = Utils.findRequiredViewAsType(source, R.id.ll_face_info_2, "field 'llFaceInfo2'", LinearLayout.class);
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", NestedScrollView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price_2, "field 'tvPrice2'", TextView.class);
    // The lookup checks only that the id exists, and castView then checks the type separately.
    // This lets the uncast view be kept for listener removal while the typed one goes into the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'tvOperate' and method 'onViewClicked'");
    target.tvOperate = Utils.castView(view, R.id.tv_operate, "field 'tvOperate'", TextView.class);
    tvOperateView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the previous click has
    // been handed back to the main thread. A rapid double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method with the clicked view, so the activity has to
        // tell the operate, exchange and three take-face buttons apart by the view's id.
        target.onViewClicked(p0);
      }
    });
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_take_face_1, "field 'ivTakeFace1' and method 'onViewClicked'");
    target.ivTakeFace1 = Utils.castView(view, R.id.iv_take_face_1, "field 'ivTakeFace1'", CircleImageView.class);
    ivTakeFace1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_take_face_2, "field 'ivTakeFace2' and method 'onViewClicked'");
    target.ivTakeFace2 = Utils.castView(view, R.id.iv_take_face_2, "field 'ivTakeFace2'", CircleImageView.class);
    ivTakeFace2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBuyInfo = Utils.findRequiredViewAsType(source, R.id.ll_buy_info, "field 'llBuyInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_operate_exchange, "field 'tvOperateExchange' and method 'onViewClicked'");
    target.tvOperateExchange = Utils.castView(view, R.id.tv_operate_exchange, "field 'tvOperateExchange'", TextView.class);
    tvOperateExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flOptExchange = Utils.findRequiredViewAsType(source, R.id.fl_opt_exchange, "field 'flOptExchange'", FrameLayout.class);
    target.flOptBuy = Utils.findRequiredViewAsType(source, R.id.fl_opt_buy, "field 'flOptBuy'", FrameLayout.class);
    target.ivRealBg = Utils.findRequiredViewAsType(source, R.id.iv_real_bg, "field 'ivRealBg'", ImageView.class);
    // viewBottom and viewLine2 are bound as plain View, so any View subclass in the layout is
    // accepted for them.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.flToolbar = Utils.findRequiredViewAsType(source, R.id.fl_toolbar, "field 'flToolbar'", FrameLayout.class);
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line_2, "field 'viewLine2'");
    // Bound in the same way as the first two take-face views: the field is cast to CircleImageView
    // and clicks go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_take_face_3, "field 'ivTakeFace3' and method 'onViewClicked'");
    target.ivTakeFace3 = Utils.castView(view, R.id.iv_take_face_3, "field 'ivTakeFace3'", CircleImageView.class);
    ivTakeFace3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName3 = Utils.findRequiredViewAsType(source, R.id.et_name_3, "field 'etName3'", EditText.class);
    target.etPhone3 = Utils.findRequiredViewAsType(source, R.id.et_phone_3, "field 'etPhone3'", EditText.class);
    target.etIdentityCard3 = Utils.findRequiredViewAsType(source, R.id.et_identity_card_3, "field 'etIdentityCard3'", EditText.class);
    target.llFaceInfo3 = Utils.findRequiredViewAsType(source, R.id.ll_face_info_3, "field 'llFaceInfo3'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before any other work. A second
    // call then meets the null check and throws, instead of clearing fields again.
    CardFaceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views. Any later use of these fields in the activity
    // gets a NullPointerException, so the activity must not touch them after unbind.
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
    target.tvNum = null;
    target.tvPrice = null;
    target.tvDiscount = null;
    target.flDiscount = null;
    target.etName1 = null;
    target.etPhone1 = null;
    target.etIdentityCard1 = null;
    target.llFaceInfo1 = null;
    target.etName2 = null;
    target.etPhone2 = null;
    target.etIdentityCard2 = null;
    target.llFaceInfo2 = null;
    target.svContainer = null;
    target.tvPrice2 = null;
    target.tvOperate = null;
    target.ivImg = null;
    target.ivTakeFace1 = null;
    target.ivTakeFace2 = null;
    target.llBuyInfo = null;
    target.tvOperateExchange = null;
    target.flOptExchange = null;
    target.flOptBuy = null;
    target.ivRealBg = null;
    target.viewBottom = null;
    target.flToolbar = null;
    target.viewLine2 = null;
    target.ivTakeFace3 = null;
    target.etName3 = null;
    target.etPhone3 = null;
    target.etIdentityCard3 = null;
    target.llFaceInfo3 = null;

    // Each listener is an anonymous class that captures the activity. Setting the listener to null
    // breaks the link from the view back to the activity, and the stored reference is then
    // released.
    tvOperateView.setOnClickListener(null);
    tvOperateView = null;
    ivTakeFace1View.setOnClickListener(null);
    ivTakeFace1View = null;
    ivTakeFace2View.setOnClickListener(null);
    ivTakeFace2View = null;
    tvOperateExchangeView.setOnClickListener(null);
    tvOperateExchangeView = null;
    ivTakeFace3View.setOnClickListener(null);
    ivTakeFace3View = null;
  }
}
