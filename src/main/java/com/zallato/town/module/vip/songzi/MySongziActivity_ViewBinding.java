/*
 * Binds MySongziActivity's view fields and row click handlers, then releases them again. The
 * constructor looks up each id under the source view and stores it on the activity. Clicks on the
 * detail and exchange rows are routed to onViewClicked. unbind reverses all of this and may run
 * only once per binding.
 */
package com.zallato.town.module.vip.songzi;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallato.town.R;

public class MySongziActivity_ViewBinding implements Unbinder {
    private MySongziActivity target;

    /**
     * Kept so unbind can detach the click listeners after the activity's fields are nulled.
     */
    private View detailView;
    private View exchangeView;

    @UiThread
    public MySongziActivity_ViewBinding(MySongziActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MySongziActivity_ViewBinding(final MySongziActivity target, View source) {
        this.target = target;

        // 余额
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);

        // 松子币明细
        View detailView = Utils.findRequiredView(source, R.id.ll_detail, "field 'llDetail' and method 'onViewClicked'");
        // findRequiredView throws when the id is missing, and castView throws when the view is not
        // a LinearLayout, so the layout and field types must stay in step.
        target.llDetail = Utils.castView(detailView, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
        this.detailView = detailView;
        // Debounced so that a fast double tap triggers onViewClicked once, opening one page rather
        // than two.
        detailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // 签到
        target.llSignIn = Utils.findRequiredViewAsType(source, R.id.ll_signIn, "field 'llSignIn'", LinearLayout.class);

        // 我的领券
        View exchangeView = Utils.findRequiredView(source, R.id.ll_my_exchange, "field 'llMyExchange' and method 'onViewClicked'");
        target.llMyExchange = Utils.castView(exchangeView, R.id.ll_my_exchange, "field 'llMyExchange'", LinearLayout.class);
        this.exchangeView = exchangeView;
        exchangeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // 滚动区域
        target.viewScroll = Utils.findRequiredViewAsType(source, R.id.view_scroll, "field 'viewScroll'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MySongziActivity target = this.target;
        // A second call finds target null and throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropped first so the binding stops holding the activity even while the remaining fields
        // are cleared.
        this.target = null;

        // 余额
        target.tvNum = null;

        // 松子币明细
        target.llDetail = null;

        // 签到
        target.llSignIn = null;

        // 我的领券
        target.llMyExchange = null;

        // 滚动区域
        target.viewScroll = null;

        // 松子币明细点击事件
        this.detailView.setOnClickListener(null);

        this.detailView = null;

        // 我的领券点击事件
        this.exchangeView.setOnClickListener(null);

        this.exchangeView = null;
    }
}
