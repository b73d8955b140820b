/*
 * Wires CardSingleActivity's fields to the views in its layout and sends clicks on three of them
 * to onViewClicked. The constructor looks up each id under the source view and casts it to the
 * field's type. It also attaches a debouncing click listener to the iv_read, tv_read and cl_pay
 * views and keeps those three views in private fields. unbind clears every field it set on the
 * activity, then removes the three listeners through the kept views. It must therefore follow the
 * constructor and may run only once.
 */
package com.zallato.town.module.home.card;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;

public class CardSingleActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private CardSingleActivity target;

    /**
     * Binds against the window's decor view, so the activity's content must already be set when
     * this runs, or the required lookups fail.
     */
    @UiThread
    public CardSingleActivity_ViewBinding(CardSingleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardSingleActivity_ViewBinding(final CardSingleActivity target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the quoted field when the id is absent. The
        // typed variant also fails when the view is not of the given class.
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
        target.flToolbar = Utils.findRequiredViewAsType(source, R.id.fl_toolbar, "field 'flToolbar'", FrameLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.tvPriceHint = Utils.findRequiredViewAsType(source, R.id.tv_price_hint, "field 'tvPriceHint'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        target.tvPriceExtraHint = Utils.findRequiredViewAsType(source, R.id.tv_price_extra_hint, "field 'tvPriceExtraHint'", TextView.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", NestedScrollView.class);
        // view is reused for each clickable id. It is first found without a type so the same
        // object can be cast into the field and also get the click listener.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_read, "field 'ivRead' and method 'onViewClicked'");
        target.ivRead = Utils.castView(view, R.id.iv_read, "field 'ivRead'", ImageView.class);
        // Kept so unbind can remove the listener even after the activity's field has been set to
        // null.
        ivReadView = view;
        // Debouncing drops repeat clicks that arrive in quick succession, so a fast double tap
        // does not run onViewClicked twice, for example sending two ticket-time requests from
        // cl_pay.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners forward to the same method, which tells the views apart by
                // id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_read, "field 'tvRead' and method 'onViewClicked'");
        target.tvRead = Utils.castView(view, R.id.tv_read, "field 'tvRead'", TextView.class);
        tvReadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llRead = Utils.findRequiredViewAsType(source, R.id.ll_read, "field 'llRead'", LinearLayout.class);
        target.tvPriceHint2 = Utils.findRequiredViewAsType(source, R.id.tv_price_hint_2, "field 'tvPriceHint2'", TextView.class);
        target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price_2, "field 'tvPrice2'", TextView.class);
        target.llPrice2 = Utils.findRequiredViewAsType(source, R.id.ll_price_2, "field 'llPrice2'", LinearLayout.class);
        target.tvPriceExtraHint2 = Utils.findRequiredViewAsType(source, R.id.tv_price_extra_hint_2, "field 'tvPriceExtraHint2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cl_pay, "field 'clPay' and method 'onViewClicked'");
        target.clPay = Utils.castView(view, R.id.cl_pay, "field 'clPay'", ConstraintLayout.class);
        clPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.commonLayoutSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.common_layout_swipe_refresh, "field 'commonLayoutSwipeRefresh'", SmartRefreshLayout.class);
        target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardSingleActivity target = this.target;
        // A second unbind throws instead of quietly repeating the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped first, so this binding no longer holds the activity even if a
        // later line throws.
        this.target = null;

        // After this, any activity code that runs sees null fields; for example, the webView check
        // in onDestroy would skip its cleanup.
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
        target.flToolbar = null;
        target.tvTitle = null;
        target.tvSubTitle = null;
        target.llTop = null;
        target.tvPriceHint = null;
        target.tvPrice = null;
        target.llPrice = null;
        target.tvPriceExtraHint = null;
        target.llBottom = null;
        target.webView = null;
        target.svContainer = null;
        target.ivRead = null;
        target.tvRead = null;
        target.llRead = null;
        target.tvPriceHint2 = null;
        target.tvPrice2 = null;
        target.llPrice2 = null;
        target.tvPriceExtraHint2 = null;
        target.clPay = null;
        target.commonLayoutSwipeRefresh = null;
        target.ivCard = null;

        // Listeners are detached through the kept views, not through the target fields, which were
        // set to null just above.
        ivReadView.setOnClickListener(null);
        ivReadView = null;
        tvReadView.setOnClickListener(null);
        tvReadView = null;
        clPayView.setOnClickListener(null);
        clPayView = null;
    }

    /**
     * Set only for the views that got click listeners. unbind relies on them being non-null, so it
     * must follow the two-argument constructor.
     */
    private View ivReadView;
    private View tvReadView;
    private View clPayView;
}
