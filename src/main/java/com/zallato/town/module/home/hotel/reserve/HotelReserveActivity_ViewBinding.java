/*
 * Looks up every view the hotel reservation screen uses from one root view, stores each one in the
 * matching field of HotelReserveActivity, and hooks ten of them to the activity's single
 * onViewClicked handler through debouncing click listeners. The constructor must run after the
 * activity's layout is in place, because every lookup is required and fails if its id is absent.
 * The ten clickable views are also kept in this object's own fields, which unbind uses to detach
 * their listeners before it clears every field. The activity reference doubles as a state flag: it
 * is non-null between binding and the first unbind, and null afterwards.
 */
package com.zallato.town.module.home.hotel.reserve;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallato.town.R;

public class HotelReserveActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity, set by the constructor and nulled by unbind; a null value tells unbind that
     * the bindings are already gone.
     */
    private HotelReserveActivity activity;
    /**
     * This field and the nine below keep the raw clickable views, so unbind can remove their
     * listeners; they hold the same instances as the typed fields set on the activity.
     */
    private View subView;
    private View addView;
    private View noticeView;
    private View detailView;
    private View payView;
    private View payOnlineView;
    private View payOfflineView;
    private View bgView;
    private View cancelDetailView;
    private View cancelNoticeView;

    @UiThread
    public HotelReserveActivity_ViewBinding(HotelReserveActivity activity) {
        // Uses the window's decor view as the search root, so any id inflated anywhere in the
        // activity's window can be found; calling this before the content view is set makes the
        // required lookups throw.
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the activity once so a second unbind can be caught: after the first call the field
        // is null, and this call throws IllegalStateException.
        HotelReserveActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing this marks the binding as released, so any later unbind is rejected.
            this.activity = null;
            // Nulls every view field the constructor set, so the activity stops referencing its
            // views; activity code that reads these fields afterwards gets null.
            target.tvName = null;
            target.tvDesc = null;
            target.tvDuration = null;
            target.ivSub = null;
            target.tvNum = null;
            target.ivAdd = null;
            target.etPersonNum = null;
            target.svContainer = null;
            target.llNotice = null;
            target.tvSumPrice = null;
            target.tvDetail = null;
            target.tvPay = null;
            target.ivImg = null;
            target.ivPayOnline = null;
            target.flPayOnline = null;
            target.ivPayOffline = null;
            target.flPayOffline = null;
            target.viewBg = null;
            target.recyclerViewDetail = null;
            target.tvInRule = null;
            target.tvRefundRule = null;
            target.viewDetail = null;
            target.viewNotice = null;
            target.ivCancelDetail = null;
            target.ivCancelNotice = null;
            target.etPersonName = null;
            target.etPhone = null;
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
            target.ivVip66 = null;
            target.tvDetailHint = null;
            target.ivVipHint = null;
            target.tvDetailSumPrice = null;
            target.tvDetailDaySum = null;
            target.cvDetail1 = null;
            target.recyclerViewDiscount = null;
            target.llDiscount = null;
            target.tvAllDiscount = null;
            // The anonymous listeners capture the activity, so each one is removed before the view
            // reference is dropped; otherwise a view that outlives the activity would keep it
            // reachable and could still call onViewClicked.
            this.subView.setOnClickListener(null);
            this.subView = null;
            this.addView.setOnClickListener(null);
            this.addView = null;
            this.noticeView.setOnClickListener(null);
            this.noticeView = null;
            this.detailView.setOnClickListener(null);
            this.detailView = null;
            this.payView.setOnClickListener(null);
            this.payView = null;
            this.payOnlineView.setOnClickListener(null);
            this.payOnlineView = null;
            this.payOfflineView.setOnClickListener(null);
            this.payOfflineView = null;
            this.bgView.setOnClickListener(null);
            this.bgView = null;
            this.cancelDetailView.setOnClickListener(null);
            this.cancelDetailView = null;
            this.cancelNoticeView.setOnClickListener(null);
            this.cancelNoticeView = null;
        }
    }

    @UiThread
    public HotelReserveActivity_ViewBinding(final HotelReserveActivity activity, View view) {
        // Stored before any lookup so unbind has a target; if a required lookup below throws, the
        // constructor fails and no binding object is returned.
        this.activity = activity;
        // Finds the id under the root and casts it to the given class; a missing id or a view of
        // another class throws IllegalStateException, and the message includes the quoted field
        // description.
        activity.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        activity.tvDesc = Utils.findRequiredViewAsType(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        activity.tvDuration = Utils.findRequiredViewAsType(view, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        // Clickable views are found untyped first, so the same instance can be cast for the
        // activity field, kept in subView for unbind, and given the listener.
        View view2 = Utils.findRequiredView(view, R.id.iv_sub, "field 'ivSub' and method 'onViewClicked'");
        activity.ivSub = Utils.castView(view2, R.id.iv_sub, "field 'ivSub'", ImageView.class);
        this.subView = view2;
        // The debouncing listener drops a rapid second tap until the first click has been
        // dispatched. All ten listeners call the same onViewClicked with the tapped view, so that
        // method has to tell the sources apart by the view it receives.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        // Lookups run in this fixed order and stop at the first failure, so a layout that lacks
        // several ids only reports the earliest one.
        activity.tvNum = Utils.findRequiredViewAsType(view, R.id.tv_num, "field 'tvNum'", TextView.class);
        View view3 = Utils.findRequiredView(view, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
        activity.ivAdd = Utils.castView(view3, R.id.iv_add, "field 'ivAdd'", ImageView.class);
        this.addView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        activity.etPersonNum = Utils.findRequiredViewAsType(view, R.id.et_person_num, "field 'etPersonNum'", EditText.class);
        activity.svContainer = Utils.findRequiredViewAsType(view, R.id.sv_container, "field 'svContainer'", NestedScrollView.class);
        View view4 = Utils.findRequiredView(view, R.id.ll_notice, "field 'llNotice' and method 'onViewClicked'");
        activity.llNotice = Utils.castView(view4, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
        this.noticeView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        activity.tvSumPrice = Utils.findRequiredViewAsType(view, R.id.tv_sum_price, "field 'tvSumPrice'", TextView.class);
        View view5 = Utils.findRequiredView(view, R.id.tv_detail, "field 'tvDetail' and method 'onViewClicked'");
        activity.tvDetail = Utils.castView(view5, R.id.tv_detail, "field 'tvDetail'", TextView.class);
        this.detailView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        View view6 = Utils.findRequiredView(view, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        activity.tvPay = Utils.castView(view6, R.id.tv_pay, "field 'tvPay'", TextView.class);
        this.payView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        activity.ivImg = Utils.findRequiredViewAsType(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
        activity.ivPayOnline = Utils.findRequiredViewAsType(view, R.id.iv_pay_online, "field 'ivPayOnline'", ImageView.class);
        View view7 = Utils.findRequiredView(view, R.id.fl_pay_online, "field 'flPayOnline' and method 'onViewClicked'");
        activity.flPayOnline = Utils.castView(view7, R.id.fl_pay_online, "field 'flPayOnline'", FrameLayout.class);
        this.payOnlineView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        activity.ivPayOffline = Utils.findRequiredViewAsType(view, R.id.iv_pay_offline, "field 'ivPayOffline'", ImageView.class);
        View view8 = Utils.findRequiredView(view, R.id.fl_pay_offline, "field 'flPayOffline' and method 'onViewClicked'");
        activity.flPayOffline = Utils.castView(view8, R.id.fl_pay_offline, "field 'flPayOffline'", FrameLayout.class);
        this.payOfflineView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        View view9 = Utils.findRequiredView(view, R.id.view_bg, "field 'viewBg' and method 'onViewClicked'");
        // viewBg is declared as a plain View, so the view that is found is assigned without a
        // cast.
        activity.viewBg = view9;
        this.bgView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        // The views bound from here on get no listener; only the activity field holds each one,
        // and unbind just nulls it.
        activity.recyclerViewDetail = Utils.findRequiredViewAsType(view, R.id.recycler_view_detail, "field 'recyclerViewDetail'", RecyclerView.class);
        activity.tvInRule = Utils.findRequiredViewAsType(view, R.id.tv_in_rule, "field 'tvInRule'", TextView.class);
        activity.tvRefundRule = Utils.findRequiredViewAsType(view, R.id.tv_refund_rule, "field 'tvRefundRule'", TextView.class);
        activity.viewDetail = Utils.findRequiredViewAsType(view, R.id.view_detail, "field 'viewDetail'", FrameLayout.class);
        activity.viewNotice = Utils.findRequiredViewAsType(view, R.id.view_notice, "field 'viewNotice'", FrameLayout.class);
        View view10 = Utils.findRequiredView(view, R.id.iv_cancel_detail, "field 'ivCancelDetail' and method 'onViewClicked'");
        activity.ivCancelDetail = Utils.castView(view10, R.id.iv_cancel_detail, "field 'ivCancelDetail'", ImageView.class);
        this.cancelDetailView = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        View view11 = Utils.findRequiredView(view, R.id.iv_cancel_notice, "field 'ivCancelNotice' and method 'onViewClicked'");
        activity.ivCancelNotice = Utils.castView(view11, R.id.iv_cancel_notice, "field 'ivCancelNotice'", ImageView.class);
        this.cancelNoticeView = view11;
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        activity.etPersonName = Utils.findRequiredViewAsType(view, R.id.et_person_name, "field 'etPersonName'", EditText.class);
        activity.etPhone = Utils.findRequiredViewAsType(view, R.id.et_phone, "field 'etPhone'", EditText.class);
        // A plain View looked up without a type check, unlike the typed toolbar lookups that
        // follow.
        activity.commonViewStatusBar = Utils.findRequiredView(view, R.id.common_view_status_bar, "field 'commonViewStatusBar'");
        activity.commonIvToolbarLeft = Utils.findRequiredViewAsType(view, R.id.common_iv_toolbar_left, "field 'commonIvToolbarLeft'", ImageView.class);
        activity.commonTvToolbarLeft = Utils.findRequiredViewAsType(view, R.id.common_tv_toolbar_left, "field 'commonTvToolbarLeft'", TextView.class);
        activity.commonLlToolbarLeft = Utils.findRequiredViewAsType(view, R.id.common_ll_toolbar_left, "field 'commonLlToolbarLeft'", LinearLayout.class);
        activity.commonTvToolBarTitle = Utils.findRequiredViewAsType(view, R.id.common_tv_tool_bar_title, "field 'commonTvToolBarTitle'", TextView.class);
        activity.commonTvToolbarRight = Utils.findRequiredViewAsType(view, R.id.common_tv_toolbar_right, "field 'commonTvToolbarRight'", TextView.class);
        activity.commonIvToolbarRight = Utils.findRequiredViewAsType(view, R.id.common_iv_toolbar_right, "field 'commonIvToolbarRight'", ImageView.class);
        activity.commonLlToolbarRight = Utils.findRequiredViewAsType(view, R.id.common_ll_toolbar_right, "field 'commonLlToolbarRight'", LinearLayout.class);
        activity.commonRlToolBar = Utils.findRequiredViewAsType(view, R.id.common_rl_tool_bar, "field 'commonRlToolBar'", RelativeLayout.class);
        activity.commonToolbar = Utils.findRequiredViewAsType(view, R.id.common_toolbar, "field 'commonToolbar'", LinearLayout.class);
        activity.ivVip66 = Utils.findRequiredViewAsType(view, R.id.iv_vip_66, "field 'ivVip66'", ImageView.class);
        activity.tvDetailHint = Utils.findRequiredViewAsType(view, R.id.tv_detail_hint, "field 'tvDetailHint'", TextView.class);
        activity.ivVipHint = Utils.findRequiredViewAsType(view, R.id.iv_vip_hint, "field 'ivVipHint'", ImageView.class);
        activity.tvDetailSumPrice = Utils.findRequiredViewAsType(view, R.id.tv_detail_sum_price, "field 'tvDetailSumPrice'", TextView.class);
        activity.tvDetailDaySum = Utils.findRequiredViewAsType(view, R.id.tv_detail_day_sum, "field 'tvDetailDaySum'", TextView.class);
        activity.cvDetail1 = Utils.findRequiredViewAsType(view, R.id.cv_detail_1, "field 'cvDetail1'", CardView.class);
        activity.recyclerViewDiscount = Utils.findRequiredViewAsType(view, R.id.recycler_view_discount, "field 'recyclerViewDiscount'", RecyclerView.class);
        activity.llDiscount = Utils.findRequiredViewAsType(view, R.id.ll_discount, "field 'llDiscount'", LinearLayout.class);
        activity.tvAllDiscount = Utils.findRequiredViewAsType(view, R.id.tv_all_discount, "field 'tvAllDiscount'", TextView.class);
    }
}
