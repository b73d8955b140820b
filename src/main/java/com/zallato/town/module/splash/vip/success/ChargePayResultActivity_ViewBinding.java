/*
 * Fills ChargePayResultActivity's annotated view fields from a root view, wires the tv_ok click to
 * onViewClicked, and undoes both in unbind. Each lookup throws if its id is missing or has the
 * wrong type, and the message names the field. The fields are package-private in the activity, so
 * this class, in the same package, assigns them directly. unbind releases the activity, the views
 * and the click listener.
 */
package com.zallato.town.module.splash.vip.success;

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

public class ChargePayResultActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; a second unbind uses this to detect that.
     */
    private ChargePayResultActivity target;

    /**
     * Kept only so unbind can detach the click listener from the same view.
     */
    private View tvOkView;

    @UiThread
    public ChargePayResultActivity_ViewBinding(ChargePayResultActivity target) {
        // Uses the window's decor view as the root, so lookups also reach the toolbar views
        // outside the content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChargePayResultActivity_ViewBinding(final ChargePayResultActivity target, View source) {
        this.target = target;

        // ivRealBg is declared as a plain View, so it needs no type check; the typed fields below
        // go through findRequiredViewAsType, which checks the class.
        target.ivRealBg = Utils.findRequiredView(source, R.id.iv_real_bg, "field 'ivRealBg'");
        target.llPaySuccess = Utils.findRequiredViewAsType(source, R.id.ll_pay_success, "field 'llPaySuccess'", LinearLayout.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.tvDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_desc_1, "field 'tvDesc1'", TextView.class);
        target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value_1, "field 'tvValue1'", TextView.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tv_discount_amount, "field 'tvDiscountAmount'", TextView.class);
        target.flDetail3 = Utils.findRequiredViewAsType(source, R.id.fl_detail_3, "field 'flDetail3'", FrameLayout.class);
        target.tvValue4 = Utils.findRequiredViewAsType(source, R.id.tv_value_4, "field 'tvValue4'", TextView.class);
        target.flDetail4 = Utils.findRequiredViewAsType(source, R.id.fl_detail_4, "field 'flDetail4'", FrameLayout.class);
        target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", NestedScrollView.class);
        View view;
        // tv_ok is looked up once as a View, which serves both the click listener and the TextView
        // field set by castView.
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        tvOkView = view;
        // ButterKnife's DebouncingOnClickListener drops extra clicks that arrive before the
        // previous one has been handled, so onViewClicked does not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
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
    }

    @Override
    @CallSuper
    public void unbind() {
        ChargePayResultActivity target = this.target;
        // A second unbind fails here instead of nulling the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields are nulled, so a failure partway through still marks
        // the binding as cleared.
        this.target = null;

        target.ivRealBg = null;
        target.llPaySuccess = null;
        target.tvOrderNo = null;
        target.tvDesc1 = null;
        target.tvValue1 = null;
        target.tvPayType = null;
        target.tvAmount = null;
        target.tvDiscountAmount = null;
        target.flDetail3 = null;
        target.tvValue4 = null;
        target.flDetail4 = null;
        target.svContainer = null;
        target.tvOk = null;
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

        // Removing the listener stops tv_ok holding the anonymous class, which references the
        // activity.
        tvOkView.setOnClickListener(null);
        tvOkView = null;
    }
}
