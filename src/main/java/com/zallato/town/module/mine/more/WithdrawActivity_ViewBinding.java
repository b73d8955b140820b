/*
 * Wires WithdrawActivity's view fields to views found under a root view, routes clicks on the
 * agree frame, protocol text and withdraw button to onViewClicked, and undoes all of it in unbind.
 * Every lookup uses a "required" helper that throws when the id is missing or the view has the
 * wrong type, so the layout must contain all fourteen ids. The three clickable views are also kept
 * in this class's own fields, so unbind can still detach their listeners after the activity's
 * fields are nulled. unbind works once; a second call throws IllegalStateException.
 */
package com.zallato.town.module.mine.more;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallato.town.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
    /**
     * Non-null means the bindings are live; unbind sets it to null and uses that to detect a
     * repeated call.
     */
    private WithdrawActivity target;

    /**
     * These are separate from the activity's fields so the listeners can be removed in unbind
     * without reading the activity.
     */
    private View viewFlAgree;
    private View viewTvProtocol;
    private View viewTvWithdraw;

    @UiThread
    public WithdrawActivity_ViewBinding(WithdrawActivity target) {
        // Without an explicit root, views are searched in the activity window's decor view, so the
        // content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView only checks presence; the AsType variants also cast and fail with the
        // quoted field name if the view's class does not match.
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
        target.ivAgree = Utils.findRequiredViewAsType(source, R.id.iv_agree, "field 'ivAgree'", ImageView.class);
        // Fetched once and reused for both the typed field and the click listener; the description
        // names both so a missing id reports which field and method need it.
        view = Utils.findRequiredView(source, R.id.fl_agree, "field 'flAgree' and method 'onViewClicked'");
        target.flAgree = Utils.castView(view, R.id.fl_agree, "field 'flAgree'", FrameLayout.class);
        viewFlAgree = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, so a fast double tap produces one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
        target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
        viewTvProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
        target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
        viewTvWithdraw = view;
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
        WithdrawActivity target = this.target;
        // Guards against a second unbind, which would otherwise dereference the listener views
        // already set to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the field resets, so the cleared state is recorded even if a later step
        // throws.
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
        target.ivAgree = null;
        target.flAgree = null;
        target.tvProtocol = null;
        target.tvWithdraw = null;

        // Removing the listeners drops their references to the activity held by the views.
        viewFlAgree.setOnClickListener(null);
        viewFlAgree = null;
        viewTvProtocol.setOnClickListener(null);
        viewTvProtocol = null;
        viewTvWithdraw.setOnClickListener(null);
        viewTvWithdraw = null;
    }
}
