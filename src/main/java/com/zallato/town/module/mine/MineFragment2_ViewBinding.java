/*
 * Connects MineFragment2 to the views of its inflated layout and routes their clicks back to it.
 * The constructor walks the layout top to bottom. For each id it finds the view under source,
 * casts it to the field's declared type and stores it on the target. It gives 25 of those views a
 * debounced click listener that calls target.onViewClicked(v), and keeps each of them in a private
 * field of its own. unbind() reverses this: it nulls every target field and then detaches and
 * drops each listener, and it can succeed only once per binding object.
 */
package com.zallato.town.module.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment2_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; unbind() sets it to null, and that null is what
   * marks the binding as already cleared.
   */
  private MineFragment2 target;

  /**
   * These View fields hold the same objects as the matching clickable fields on the target, kept
   * here so unbind() can still reach them to remove listeners after the target's fields are
   * nulled.
   */
  private View yearCardOpenView;

  private View yearCardView;

  private View headerView;

  private View validateTimeView;

  private View memberLevelRecordView;

  private View balanceView;

  private View likeView;

  private View punchView;

  private View hotelView;

  private View parkView;

  private View promotion1View;

  private View promotion2View;

  private View historyView;

  private View faceView;

  private View cardTicketView;

  private View ticketView;

  private View couponView;

  private View hotelOrderView;

  private View helpView;

  private View moreView;

  private View menuParkView;

  private View evaluateMoreView;

  private View infoView;

  private View menuDataView;

  private View getTicketView;

  /**
   * source must be the root of the inflated layout, and every id below must resolve under it.
   * Lookups run in order, so if one id is missing the binding stops there and the fields assigned
   * before it stay set.
   */
  @UiThread
  public MineFragment2_ViewBinding(MineFragment2 target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one call. The quoted text is used
    // only to name the field in the exception thrown when the id is absent or the view has another
    // type.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivRealBg = Utils.findRequiredViewAsType(source, R.id.iv_real_bg, "field 'ivRealBg'", ImageView.class);
    // viewBottom is kept as a plain View, so no cast is needed and only the lookup can fail.
    target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
    target.tvYearCardValidateTime = Utils.findRequiredViewAsType(source, R.id.tv_year_card_validate_time, "field 'tvYearCardValidateTime'", TextView.class);
    // view is reused as scratch for each clickable entry: it holds the raw lookup until it is both
    // cast into the target field and saved in this binding's own field.
    View view;
    // The description names both the field and onViewClicked, so a lookup failure here points at
    // the click binding as well as the field.
    view = Utils.findRequiredView(source, R.id.tv_year_card_open, "field 'tvYearCardOpen' and method 'onViewClicked'");
    // castView receives the same id again only to build its error message; the view itself was
    // already found on the previous line.
    target.tvYearCardOpen = Utils.castView(view, R.id.tv_year_card_open, "field 'tvYearCardOpen'", TextView.class);
    yearCardOpenView = view;
    // The listener captures target, so a bound view keeps the fragment reachable until unbind()
    // removes it. Clicks are debounced through a flag shared by all DebouncingOnClickListener
    // instances, so a second tap on any of these views before the main thread re-enables clicks is
    // ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All 25 listeners call this one method, and the clicked view v is the only thing telling
        // them apart, so onViewClicked must branch on v itself or its id.
        target.onViewClicked(v);
      }
    });
    // The year card container is clickable in its own right, alongside the open button inside it;
    // both deliver their clicks to the same handler.
    view = Utils.findRequiredView(source, R.id.fl_year_card, "field 'flYearCard' and method 'onViewClicked'");
    target.flYearCard = Utils.castView(view, R.id.fl_year_card, "field 'flYearCard'", FrameLayout.class);
    yearCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // flCardInfo is bound for display only and gets no listener, so it has no matching private
    // field and no step in unbind().
    target.flCardInfo = Utils.findRequiredViewAsType(source, R.id.fl_card_info, "field 'flCardInfo'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
    // The header is typed as CircleImageView, so the layout must declare that exact widget or a
    // subclass of it, or castView fails.
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    headerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These identity views (VIP badges, name, staff label) are read-only bindings; taps on them
    // reach no handler here unless an enclosing view is clickable.
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivVip2 = Utils.findRequiredViewAsType(source, R.id.iv_vip_2, "field 'ivVip2'", ImageView.class);
    target.ivIdentity = Utils.findRequiredViewAsType(source, R.id.iv_identity, "field 'ivIdentity'", ImageView.class);
    target.tvStaff = Utils.findRequiredViewAsType(source, R.id.tv_staff, "field 'tvStaff'", TextView.class);
    // Both the validity text and the member level record text are individually clickable, even
    // though they are TextViews.
    view = Utils.findRequiredView(source, R.id.tv_validate_time, "field 'tvValidateTime' and method 'onViewClicked'");
    target.tvValidateTime = Utils.castView(view, R.id.tv_validate_time, "field 'tvValidateTime'", TextView.class);
    validateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member_level_record, "field 'tvMemberLevelRecord' and method 'onViewClicked'");
    target.tvMemberLevelRecord = Utils.castView(view, R.id.tv_member_level_record, "field 'tvMemberLevelRecord'", TextView.class);
    memberLevelRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llMineInfo is bound without a listener, so it only serves as a handle for the fragment to
    // show, hide or restyle the block.
    target.llMineInfo = Utils.findRequiredViewAsType(source, R.id.ll_mine_info, "field 'llMineInfo'", LinearLayout.class);
    target.ivVipLogo = Utils.findRequiredViewAsType(source, R.id.iv_vip_logo, "field 'ivVipLogo'", ImageView.class);
    // tvBalance shows the value, while the surrounding llBalance receives the tap; the like and
    // punch entries below follow the same split between count text and clickable container.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_balance, "field 'llBalance' and method 'onViewClicked'");
    target.llBalance = Utils.castView(view, R.id.ll_balance, "field 'llBalance'", LinearLayout.class);
    balanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_like, "field 'llLike' and method 'onViewClicked'");
    target.llLike = Utils.castView(view, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPunchNum = Utils.findRequiredViewAsType(source, R.id.tv_punch_num, "field 'tvPunchNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_punch, "field 'llPunch' and method 'onViewClicked'");
    target.llPunch = Utils.castView(view, R.id.ll_punch, "field 'llPunch'", LinearLayout.class);
    punchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The hotel and park tiles are FrameLayouts that take clicks directly.
    view = Utils.findRequiredView(source, R.id.fl_hotel, "field 'flHotel' and method 'onViewClicked'");
    target.flHotel = Utils.castView(view, R.id.fl_hotel, "field 'flHotel'", FrameLayout.class);
    hotelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_park, "field 'flPark' and method 'onViewClicked'");
    target.flPark = Utils.castView(view, R.id.fl_park, "field 'flPark'", FrameLayout.class);
    parkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The price, discount and hint texts of promotion 1 are display fields only; a tap anywhere on
    // them is meant to land on flPromotion1.
    target.tvOriginPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_origin_price_1, "field 'tvOriginPrice1'", TextView.class);
    target.tvDiscount1 = Utils.findRequiredViewAsType(source, R.id.tv_discount_1, "field 'tvDiscount1'", TextView.class);
    target.tvOriginPriceHint1 = Utils.findRequiredViewAsType(source, R.id.tv_origin_price_hint_1, "field 'tvOriginPriceHint1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_promotion_1, "field 'flPromotion1' and method 'onViewClicked'");
    target.flPromotion1 = Utils.castView(view, R.id.fl_promotion_1, "field 'flPromotion1'", FrameLayout.class);
    promotion1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Promotion 2 repeats the exact pattern of promotion 1 with its own ids, so a change to one
    // block usually needs the same change in the other.
    target.tvOriginPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_origin_price_2, "field 'tvOriginPrice2'", TextView.class);
    target.tvDiscount2 = Utils.findRequiredViewAsType(source, R.id.tv_discount_2, "field 'tvDiscount2'", TextView.class);
    target.tvOriginPriceHint2 = Utils.findRequiredViewAsType(source, R.id.tv_origin_price_hint_2, "field 'tvOriginPriceHint2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_promotion_2, "field 'flPromotion2' and method 'onViewClicked'");
    target.flPromotion2 = Utils.castView(view, R.id.fl_promotion_2, "field 'flPromotion2'", FrameLayout.class);
    promotion2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llVipCharge has no listener and is likely the container the fragment toggles for the
    // promotion blocks above.
    target.llVipCharge = Utils.findRequiredViewAsType(source, R.id.ll_vip_charge, "field 'llVipCharge'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_history, "field 'llHistory' and method 'onViewClicked'");
    target.llHistory = Utils.castView(view, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The face entry is clickable as a whole; its hint text tvFaceHint is bound separately further
    // down without a listener.
    view = Utils.findRequiredView(source, R.id.fl_face, "field 'flFace' and method 'onViewClicked'");
    target.flFace = Utils.castView(view, R.id.fl_face, "field 'flFace'", FrameLayout.class);
    faceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The card-ticket, ticket and coupon entries each get their own listener, yet they all share
    // one handler.
    view = Utils.findRequiredView(source, R.id.ll_card_ticket, "field 'llCardTicket' and method 'onViewClicked'");
    target.llCardTicket = Utils.castView(view, R.id.ll_card_ticket, "field 'llCardTicket'", LinearLayout.class);
    cardTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ticket, "field 'llTicket' and method 'onViewClicked'");
    target.llTicket = Utils.castView(view, R.id.ll_ticket, "field 'llTicket'", LinearLayout.class);
    ticketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvFaceHint is bound only here, after several unrelated entries; its position does not matter
    // because each lookup is independent of the others.
    target.tvFaceHint = Utils.findRequiredViewAsType(source, R.id.tv_face_hint, "field 'tvFaceHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_hotel_order, "field 'llHotelOrder' and method 'onViewClicked'");
    target.llHotelOrder = Utils.castView(view, R.id.ll_hotel_order, "field 'llHotelOrder'", LinearLayout.class);
    hotelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "field 'llHelp' and method 'onViewClicked'");
    target.llHelp = Utils.castView(view, R.id.ll_help, "field 'llHelp'", LinearLayout.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llMenuPark is a separate view from flPark, so the fragment receives two distinct click
    // sources for park-related entries.
    view = Utils.findRequiredView(source, R.id.ll_menu_park, "field 'llMenuPark' and method 'onViewClicked'");
    target.llMenuPark = Utils.castView(view, R.id.ll_menu_park, "field 'llMenuPark'", LinearLayout.class);
    menuParkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The evaluation section binds its title texts and the "more" link, and only the link takes
    // clicks.
    target.tvEvaluateTitle = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_title, "field 'tvEvaluateTitle'", TextView.class);
    target.tvEvaluateSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_sub_title, "field 'tvEvaluateSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_evaluate_more, "field 'llEvaluateMore' and method 'onViewClicked'");
    target.llEvaluateMore = Utils.castView(view, R.id.ll_evaluate_more, "field 'llEvaluateMore'", LinearLayout.class);
    evaluateMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The RecyclerView is only located and assigned here; setting its adapter and layout manager
    // is left to the fragment.
    target.recyclerViewEvaluate = Utils.findRequiredViewAsType(source, R.id.recycler_view_evaluate, "field 'recyclerViewEvaluate'", RecyclerView.class);
    target.llEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_evaluate, "field 'llEvaluate'", LinearLayout.class);
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", NestedScrollView.class);
    // refreshLayout is the pull-to-refresh container; its ClassicsHeader is bound separately at
    // the end of the constructor.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // commonViewStatusBar and viewStatusBar are two distinct plain Views with different ids, both
    // kept as untyped View.
    target.commonViewStatusBar = Utils.findRequiredView(source, R.id.common_view_status_bar, "field 'commonViewStatusBar'");
    // The common toolbar views are bound without listeners, so toolbar clicks, if any, are wired
    // by the fragment itself.
    target.commonIvToolbarLeft = Utils.findRequiredViewAsType(source, R.id.common_iv_toolbar_left, "field 'commonIvToolbarLeft'", ImageView.class);
    target.commonTvToolbarLeft = Utils.findRequiredViewAsType(source, R.id.common_tv_toolbar_left, "field 'commonTvToolbarLeft'", TextView.class);
    target.commonLlToolbarLeft = Utils.findRequiredViewAsType(source, R.id.common_ll_toolbar_left, "field 'commonLlToolbarLeft'", LinearLayout.class);
    target.commonTvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.common_tv_tool_bar_title, "field 'commonTvToolBarTitle'", TextView.class);
    target.commonRlToolBar = Utils.findRequiredViewAsType(source, R.id.common_rl_tool_bar, "field 'commonRlToolBar'", RelativeLayout.class);
    target.commonToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'commonToolbar'", LinearLayout.class);
    target.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
    target.commonIvToolbarRight = Utils.findRequiredViewAsType(source, R.id.common_iv_toolbar_right, "field 'commonIvToolbarRight'", ImageView.class);
    // tvMsgNum is display only; the tap target for the message entry is flInfo, bound next.
    target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tvMsgNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_info, "field 'flInfo' and method 'onViewClicked'");
    target.flInfo = Utils.castView(view, R.id.fl_info, "field 'flInfo'", FrameLayout.class);
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llMenuData and llGetTicket are the last two clickable entries, bringing the total of
    // listener-bearing views to 25.
    view = Utils.findRequiredView(source, R.id.ll_menu_data, "field 'llMenuData' and method 'onViewClicked'");
    target.llMenuData = Utils.castView(view, R.id.ll_menu_data, "field 'llMenuData'", LinearLayout.class);
    menuDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_get_ticket, "field 'llGetTicket' and method 'onViewClicked'");
    target.llGetTicket = Utils.castView(view, R.id.ll_get_ticket, "field 'llGetTicket'", LinearLayout.class);
    getTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The refresh header, banner, indicator and banner container are bound last and have no
    // listeners.
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ClassicsHeader.class);
    // Banner and CircleIndicator are bound as two separate views, so linking the indicator to the
    // banner is left to the fragment.
    target.banner2 = Utils.findRequiredViewAsType(source, R.id.banner2, "field 'banner2'", Banner.class);
    target.indicator2 = Utils.findRequiredViewAsType(source, R.id.indicator2, "field 'indicator2'", CircleIndicator.class);
    target.clBanner2 = Utils.findRequiredViewAsType(source, R.id.cl_banner2, "field 'clBanner2'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, because the nulling below still
    // needs it.
    MineFragment2 target = this.target;
    // A second call finds target already null and throws, so callers must invoke unbind() exactly
    // once, typically when the fragment's view is destroyed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later call hits the guard above even if a later step fails.
    this.target = null;

    // Nulling every bound field drops the fragment's references to views of a layout that is going
    // away; after this, code in the fragment that touches these fields gets null.
    target.ivBg = null;
    target.ivRealBg = null;
    target.viewBottom = null;
    target.tvYearCardValidateTime = null;
    target.tvYearCardOpen = null;
    target.flYearCard = null;
    target.flCardInfo = null;
    target.ivHeader = null;
    target.ivVip = null;
    target.tvName = null;
    target.ivVip2 = null;
    target.ivIdentity = null;
    target.tvStaff = null;
    target.tvValidateTime = null;
    target.tvMemberLevelRecord = null;
    target.llMineInfo = null;
    target.ivVipLogo = null;
    target.tvBalance = null;
    target.llBalance = null;
    target.tvLike = null;
    target.llLike = null;
    target.tvPunchNum = null;
    target.llPunch = null;
    target.flHotel = null;
    target.flPark = null;
    target.tvOriginPrice1 = null;
    target.tvDiscount1 = null;
    target.tvOriginPriceHint1 = null;
    target.flPromotion1 = null;
    target.tvOriginPrice2 = null;
    target.tvDiscount2 = null;
    target.tvOriginPriceHint2 = null;
    target.flPromotion2 = null;
    target.llVipCharge = null;
    target.llHistory = null;
    target.flFace = null;
    target.llCardTicket = null;
    target.llTicket = null;
    target.llCoupon = null;
    target.tvFaceHint = null;
    target.llHotelOrder = null;
    target.llHelp = null;
    target.llMore = null;
    target.llMenuPark = null;
    target.tvEvaluateTitle = null;
    target.tvEvaluateSubTitle = null;
    target.llEvaluateMore = null;
    target.recyclerViewEvaluate = null;
    target.llEvaluate = null;
    target.svContainer = null;
    target.refreshLayout = null;
    target.commonViewStatusBar = null;
    target.commonIvToolbarLeft = null;
    target.commonTvToolbarLeft = null;
    target.commonLlToolbarLeft = null;
    target.commonTvToolBarTitle = null;
    target.commonRlToolBar = null;
    target.commonToolbar = null;
    target.viewStatusBar = null;
    target.commonIvToolbarRight = null;
    target.tvMsgNum = null;
    target.flInfo = null;
    target.llMenuData = null;
    target.llGetTicket = null;
    target.header = null;
    target.banner2 = null;
    target.indicator2 = null;
    target.clBanner2 = null;

    // Removing each listener breaks the view-to-fragment link that the captured target creates.
    // The views come from this binding's own fields because the target's copies were nulled above.
    yearCardOpenView.setOnClickListener(null);
    yearCardOpenView = null;
    yearCardView.setOnClickListener(null);
    yearCardView = null;
    headerView.setOnClickListener(null);
    headerView = null;
    validateTimeView.setOnClickListener(null);
    validateTimeView = null;
    memberLevelRecordView.setOnClickListener(null);
    memberLevelRecordView = null;
    balanceView.setOnClickListener(null);
    balanceView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    punchView.setOnClickListener(null);
    punchView = null;
    hotelView.setOnClickListener(null);
    hotelView = null;
    parkView.setOnClickListener(null);
    parkView = null;
    promotion1View.setOnClickListener(null);
    promotion1View = null;
    promotion2View.setOnClickListener(null);
    promotion2View = null;
    historyView.setOnClickListener(null);
    historyView = null;
    faceView.setOnClickListener(null);
    faceView = null;
    cardTicketView.setOnClickListener(null);
    cardTicketView = null;
    ticketView.setOnClickListener(null);
    ticketView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    hotelOrderView.setOnClickListener(null);
    hotelOrderView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    menuParkView.setOnClickListener(null);
    menuParkView = null;
    evaluateMoreView.setOnClickListener(null);
    evaluateMoreView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    menuDataView.setOnClickListener(null);
    menuDataView = null;
    // The last of the 25 listener views is released here; after this, the binding holds no view
    // references and cannot be reused.
    getTicketView.setOnClickListener(null);
    getTicketView = null;
  }
}
