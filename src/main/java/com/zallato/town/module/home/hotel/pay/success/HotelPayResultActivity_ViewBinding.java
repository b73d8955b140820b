/*
 * Wires HotelPayResultActivity's views to the layout: the common toolbar and status bar, the
 * scroll container, the order and payment rows with their frames, and three tappable texts
 * (contact, back, copy) that all call the one onViewClicked with the tapped view. Every lookup is
 * required and throws with the field's name if the id is missing or the type is wrong. unbind runs
 * once and clears the fields and then the listeners.
 */
package com.zallato.town.module.home.hotel.pay.success;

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
 * Binds HotelPayResultActivity's views by id and routes its clickable views to onViewClicked.
 * unbind releases both.
 */
public class HotelPayResultActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind nulls it first, so a repeated call is caught.
   */
  private HotelPayResultActivity target;

  /**
   * The untyped click views are kept here because unbind uses them to remove the listeners after
   * the activity's own fields are already null.
   */
  private View viewTvCopy;

  private View viewTvContact;

  private View viewTvBack;

  @UiThread
  public HotelPayResultActivity_ViewBinding(HotelPayResultActivity target) {
    // Looks up from the decor view, the window's root, so each id is searched across the whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelPayResultActivity_ViewBinding(final HotelPayResultActivity target, View source) {
    this.target = target;

    View view;
    target.commonIvToolbarLeft = Utils.findRequiredViewAsType(source, R.id.common_iv_toolbar_left, "field 'commonIvToolbarLeft'", ImageView.class);
    target.commonTvToolbarLeft = Utils.findRequiredViewAsType(source, R.id.common_tv_toolbar_left, "field 'commonTvToolbarLeft'", TextView.class);
    target.commonLlToolbarLeft = Utils.findRequiredViewAsType(source, R.id.common_ll_toolbar_left, "field 'commonLlToolbarLeft'", LinearLayout.class);
    target.commonTvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.common_tv_tool_bar_title, "field 'commonTvToolBarTitle'", TextView.class);
    target.commonTvToolbarRight = Utils.findRequiredViewAsType(source, R.id.common_tv_toolbar_right, "field 'commonTvToolbarRight'", TextView.class);
    target.commonIvToolbarRight = Utils.findRequiredViewAsType(source, R.id.common_iv_toolbar_right, "field 'commonIvToolbarRight'", ImageView.class);
    target.commonLlToolbarRight = Utils.findRequiredViewAsType(source, R.id.common_ll_toolbar_right, "field 'commonLlToolbarRight'", LinearLayout.class);
    target.commonRlToolBar = Utils.findRequiredViewAsType(source, R.id.common_rl_tool_bar, "field 'commonRlToolBar'", RelativeLayout.class);
    // Taken as a plain View, with no cast, so a view of any type with this id passes.
    target.commonViewStatusBar = Utils.findRequiredView(source, R.id.common_view_status_bar, "field 'commonViewStatusBar'");
    target.commonToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'commonToolbar'", LinearLayout.class);
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", NestedScrollView.class);
    target.flWaitPay = Utils.findRequiredViewAsType(source, R.id.fl_wait_pay, "field 'flWaitPay'", FrameLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The lookup message names both the field and the method, because a missing tv_contact breaks
    // the field and the click handler alike.
    view = Utils.findRequiredView(source, R.id.tv_contact, "field 'tvContact' and method 'onViewClicked'");
    target.tvContact = Utils.castView(view, R.id.tv_contact, "field 'tvContact'", TextView.class);
    viewTvContact = view;
    // The debouncing listener ignores taps until its re-enable, posted to the main thread, has
    // run. Because the flag is shared across debounced views, a quick tap on back or copy right
    // after contact is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flContact = Utils.findRequiredViewAsType(source, R.id.fl_contact, "field 'flContact'", FrameLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.llPaySuccess = Utils.findRequiredViewAsType(source, R.id.ll_pay_success, "field 'llPaySuccess'", LinearLayout.class);
    target.tvSuccessHint = Utils.findRequiredViewAsType(source, R.id.tv_success_hint, "field 'tvSuccessHint'", TextView.class);
    target.tvSurplusTime = Utils.findRequiredViewAsType(source, R.id.tv_surplus_time, "field 'tvSurplusTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    target.flPayTime = Utils.findRequiredViewAsType(source, R.id.fl_pay_time, "field 'flPayTime'", FrameLayout.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvLayout = Utils.findRequiredViewAsType(source, R.id.tv_layout, "field 'tvLayout'", TextView.class);
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tvPersonName'", TextView.class);
    target.tvPersonPhone = Utils.findRequiredViewAsType(source, R.id.tv_person_phone, "field 'tvPersonPhone'", TextView.class);
    // tvBack goes to the same onViewClicked as contact and copy; that method gets the tapped view
    // and is the only handler for all three.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewTvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flOrderTime = Utils.findRequiredViewAsType(source, R.id.fl_order_time, "field 'flOrderTime'", FrameLayout.class);
    // tvCopy is bound last. If an earlier lookup throws, the constructor never completes, so no
    // binding exists to unbind. The fields it had already assigned stay set on the activity.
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
    HotelPayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fields the constructor set are nulled, so the activity's later use of them sees null
    // rather than views of a layout that is going away.
    target.commonIvToolbarLeft = null;
    target.commonTvToolbarLeft = null;
    target.commonLlToolbarLeft = null;
    target.commonTvToolBarTitle = null;
    target.commonTvToolbarRight = null;
    target.commonIvToolbarRight = null;
    target.commonLlToolbarRight = null;
    target.commonRlToolBar = null;
    target.commonViewStatusBar = null;
    target.commonToolbar = null;
    target.svContainer = null;
    target.flWaitPay = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvDiscount = null;
    target.tvAddress = null;
    target.tvContact = null;
    target.flContact = null;
    target.tvPhone = null;
    target.tvDuration = null;
    target.tvNote = null;
    target.llPaySuccess = null;
    target.tvSuccessHint = null;
    target.tvSurplusTime = null;
    target.tvStatus = null;
    target.tvNum = null;
    target.tvOrderNo = null;
    target.tvOrderTime = null;
    target.flPayTime = null;
    target.tvPayTime = null;
    target.tvPayType = null;
    target.tvLayout = null;
    target.tvPersonName = null;
    target.tvPersonPhone = null;
    target.tvBack = null;
    target.flOrderTime = null;
    target.tvCopy = null;

    // Removing each listener drops the view's reference to the activity held through the captured
    // target.
    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;
    viewTvContact.setOnClickListener(null);
    viewTvContact = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
  }
}
