/*
 * Wires HotelOrderDetailActivity's views to the layout: the common toolbar and status-bar views,
 * the order's text rows and their frames, the scroll container, and six tappable texts (cancel,
 * pay, refund, delete, contact, copy). All six taps go to the single onViewClicked, which gets the
 * tapped view as its argument. The constructor runs the lookups in order and stops at the first
 * missing or mistyped view with an exception naming the field. unbind undoes the binding once:
 * first the activity's fields are cleared, then the six stored click views lose their listeners.
 */
package com.zallato.town.module.home.hotel.order;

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
 * Binds HotelOrderDetailActivity's views by id and routes its clickable views to onViewClicked.
 * unbind releases both.
 */
public class HotelOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is what marks the
   * binding as spent.
   */
  private HotelOrderDetailActivity target;

  /**
   * Each clickable view gets its own field here because unbind nulls the activity's copy first and
   * still needs these to remove the listeners.
   */
  private View viewTvCancel;

  private View viewTvPay;

  private View viewTvContact;

  private View viewTvOpDelete;

  private View viewTvCopy;

  private View viewTvRefund;

  @UiThread
  public HotelOrderDetailActivity_ViewBinding(HotelOrderDetailActivity target) {
    // Looks up from the decor view, the window's root, so the common toolbar ids and the order ids
    // are found under one root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelOrderDetailActivity_ViewBinding(final HotelOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // These common_ ids must also exist in this screen's layout; like every other lookup here, a
    // missing one throws rather than leaving the field null.
    target.commonIvToolbarLeft = Utils.findRequiredViewAsType(source, R.id.common_iv_toolbar_left, "field 'commonIvToolbarLeft'", ImageView.class);
    target.commonTvToolbarLeft = Utils.findRequiredViewAsType(source, R.id.common_tv_toolbar_left, "field 'commonTvToolbarLeft'", TextView.class);
    target.commonLlToolbarLeft = Utils.findRequiredViewAsType(source, R.id.common_ll_toolbar_left, "field 'commonLlToolbarLeft'", LinearLayout.class);
    target.commonTvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.common_tv_tool_bar_title, "field 'commonTvToolBarTitle'", TextView.class);
    target.commonTvToolbarRight = Utils.findRequiredViewAsType(source, R.id.common_tv_toolbar_right, "field 'commonTvToolbarRight'", TextView.class);
    target.commonIvToolbarRight = Utils.findRequiredViewAsType(source, R.id.common_iv_toolbar_right, "field 'commonIvToolbarRight'", ImageView.class);
    target.commonLlToolbarRight = Utils.findRequiredViewAsType(source, R.id.common_ll_toolbar_right, "field 'commonLlToolbarRight'", LinearLayout.class);
    target.commonRlToolBar = Utils.findRequiredViewAsType(source, R.id.common_rl_tool_bar, "field 'commonRlToolBar'", RelativeLayout.class);
    target.commonToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'commonToolbar'", LinearLayout.class);
    // Bound as a plain View with no cast, so a view of any type with this id is accepted.
    target.commonViewStatusBar = Utils.findRequiredView(source, R.id.common_view_status_bar, "field 'commonViewStatusBar'");
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvSurplusTime = Utils.findRequiredViewAsType(source, R.id.tv_surplus_time, "field 'tvSurplusTime'", TextView.class);
    target.tvSuccessHint = Utils.findRequiredViewAsType(source, R.id.tv_success_hint, "field 'tvSuccessHint'", TextView.class);
    target.llPaySuccess = Utils.findRequiredViewAsType(source, R.id.ll_pay_success, "field 'llPaySuccess'", LinearLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.flPayType = Utils.findRequiredViewAsType(source, R.id.fl_pay_type, "field 'flPayType'", FrameLayout.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.flContact = Utils.findRequiredViewAsType(source, R.id.fl_contact, "field 'flContact'", FrameLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvLayout = Utils.findRequiredViewAsType(source, R.id.tv_layout, "field 'tvLayout'", TextView.class);
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tvPersonName'", TextView.class);
    target.tvPersonPhone = Utils.findRequiredViewAsType(source, R.id.tv_person_phone, "field 'tvPersonPhone'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.flPayTime = Utils.findRequiredViewAsType(source, R.id.fl_pay_time, "field 'flPayTime'", FrameLayout.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.flOrderTime = Utils.findRequiredViewAsType(source, R.id.fl_order_time, "field 'flOrderTime'", FrameLayout.class);
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", NestedScrollView.class);
    // The view is first found untyped because the same object is needed twice: untyped for the
    // listener field and typed for the activity's field. castView then checks the type, and its
    // error names only the field.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    // Each listener passes the tapped view itself, so one onViewClicked serves all six buttons.
    // The debouncing also drops a tap on any other debounced view until the main thread has run
    // the posted re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Pay, refund and delete follow the same three steps: a required lookup, a typed copy in the
    // activity, and an untyped copy kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund, "field 'tvRefund' and method 'onViewClicked'");
    target.tvRefund = Utils.castView(view, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    viewTvRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_op_delete, "field 'tvOpDelete' and method 'onViewClicked'");
    target.tvOpDelete = Utils.castView(view, R.id.tv_op_delete, "field 'tvOpDelete'", TextView.class);
    viewTvOpDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for the activity's use only. No listener is attached, so nothing needs undoing here in
    // unbind.
    target.llDetailOp = Utils.findRequiredViewAsType(source, R.id.ll_detail_op, "field 'llDetailOp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'onViewClicked'");
    target.tvContact = Utils.castView(view, R.id.tv_contact, "field 'tvContact'", TextView.class);
    viewTvContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flWaitPay = Utils.findRequiredViewAsType(source, R.id.fl_wait_pay, "field 'flWaitPay'", FrameLayout.class);
    // tvCopy is the last click view bound. If any earlier lookup throws, the constructor never
    // returns a binding, so unbind can never run on a half-built one. Fields that were already
    // assigned stay set on the activity.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    viewTvCopy = view;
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
    // Reading target into a local before nulling the field lets the rest of unbind clear the
    // activity's fields while the binding already counts as unbound.
    HotelOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields by the activity sees null instead of views from a layout
    // that is being torn down.
    target.commonIvToolbarLeft = null;
    target.commonTvToolbarLeft = null;
    target.commonLlToolbarLeft = null;
    target.commonTvToolBarTitle = null;
    target.commonTvToolbarRight = null;
    target.commonIvToolbarRight = null;
    target.commonLlToolbarRight = null;
    target.commonRlToolBar = null;
    target.commonToolbar = null;
    target.commonViewStatusBar = null;
    target.tvStatus = null;
    target.tvSurplusTime = null;
    target.tvSuccessHint = null;
    target.llPaySuccess = null;
    target.tvNum = null;
    target.tvPayType = null;
    target.flPayType = null;
    target.tvDiscount = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.flContact = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvDuration = null;
    target.tvLayout = null;
    target.tvPersonName = null;
    target.tvPersonPhone = null;
    target.tvNote = null;
    target.tvOrderNo = null;
    target.tvPayTime = null;
    target.flPayTime = null;
    target.tvOrderTime = null;
    target.flOrderTime = null;
    target.svContainer = null;
    target.tvCancel = null;
    target.tvPay = null;
    target.tvRefund = null;
    target.tvOpDelete = null;
    target.llDetailOp = null;
    target.tvContact = null;
    target.flWaitPay = null;
    target.tvCopy = null;

    // Removing the listeners breaks the reference each view holds to the activity through the
    // captured target. The order differs from the binding order, but each of the six views is
    // cleared once.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
    viewTvContact.setOnClickListener(null);
    viewTvContact = null;
    viewTvOpDelete.setOnClickListener(null);
    viewTvOpDelete = null;
    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;
    viewTvRefund.setOnClickListener(null);
    viewTvRefund = null;
  }
}
