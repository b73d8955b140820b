/*
 * Binds the hotel detail screen's widgets to HotelHomeActivity's fields and wires three of them to
 * a single click handler. One of the two constructors must run once the content view exists. It
 * looks up every view by id and fails fast on any view that is missing or of the wrong type. It
 * keeps the three clickable views so their listeners can be removed later. unbind reverses the
 * work: it may run only once, nulls every field it set and detaches the listeners so the views
 * stop holding the activity.
 */
package com.zallato.town.module.home.hotel.home;

import android.view.View;
import android.webkit.WebView;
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
import com.zallato.town.pub.widget.RatingBar;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Implements ButterKnife's Unbinder, so the owner keeps this object and calls unbind when the
 * views go away.
 */
public class HotelHomeActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    private HotelHomeActivity target;

    /**
     * The clickable views are kept only so unbind can clear their listeners, because the matching
     * fields on the activity are already nulled by then.
     */
    private View viewIvPhone;
    private View viewIvLocation;
    private View viewTvReserve;

    /**
     * Convenience path for the activity itself: it searches the whole window decor, so
     * setContentView must already have been called or the first required lookup throws.
     */
    @UiThread
    public HotelHomeActivity_ViewBinding(HotelHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws an exception naming the field if the id is absent from source or the view
     * is not of the expected class, so a layout change that drops or retypes a view fails here at
     * bind time rather than later.
     */
    @UiThread
    public HotelHomeActivity_ViewBinding(final HotelHomeActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view, so the same object gets both the typed
        // field and the listener.
        View view;
        target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onViewClicked'");
        target.ivPhone = Utils.castView(view, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
        viewIvPhone = view;
        // The debouncing listener swallows further clicks that arrive before the main thread
        // re-enables it, which guards against double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Phone, location and reserve all call the same onViewClicked with the clicked
                // view, so the handler has to branch on the view it receives.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onViewClicked'");
        target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", ImageView.class);
        viewIvLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
        target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tvPraiseNum'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.recyclerViewSurvey = Utils.findRequiredViewAsType(source, R.id.recycler_view_survey, "field 'recyclerViewSurvey'", RecyclerView.class);
        target.recyclerViewService = Utils.findRequiredViewAsType(source, R.id.recycler_view_service, "field 'recyclerViewService'", RecyclerView.class);
        target.tvInDesc = Utils.findRequiredViewAsType(source, R.id.tv_in_desc, "field 'tvInDesc'", TextView.class);
        target.tvRefundDesc = Utils.findRequiredViewAsType(source, R.id.tv_refund_desc, "field 'tvRefundDesc'", TextView.class);
        target.commonRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recycler_view, "field 'commonRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_reserve, "field 'tvReserve' and method 'onViewClicked'");
        target.tvReserve = Utils.castView(view, R.id.tv_reserve, "field 'tvReserve'", TextView.class);
        viewTvReserve = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", NestedScrollView.class);
        // The status bar placeholder is bound as a plain View, so no class check is made for it.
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
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tagComment = Utils.findRequiredViewAsType(source, R.id.tag_comment, "field 'tagComment'", TagFlowLayout.class);
        target.llPraise = Utils.findRequiredViewAsType(source, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
        target.cvComment = Utils.findRequiredViewAsType(source, R.id.cv_comment, "field 'cvComment'", CardView.class);
        // The field name and the id differ here: the webView field comes from the shared
        // common_web_view id.
        target.webView = Utils.findRequiredViewAsType(source, R.id.common_web_view, "field 'webView'", WebView.class);
    }

    /**
     * CallSuper means a subclass that overrides unbind must call this, so that every field and
     * listener is still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        HotelHomeActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first so the guard above trips on any later call, while the local
        // copy is still used for the clearing below.
        this.target = null;

        target.tvShop = null;
        target.tvDesc = null;
        target.ivPhone = null;
        target.ivLocation = null;
        target.tvName = null;
        target.ivPraise = null;
        target.tvPraiseNum = null;
        target.tvPrice = null;
        target.recyclerViewSurvey = null;
        target.recyclerViewService = null;
        target.tvInDesc = null;
        target.tvRefundDesc = null;
        target.commonRecyclerView = null;
        target.tvReserve = null;
        target.svContainer = null;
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
        target.banner = null;
        target.indicator = null;
        target.ratingBar = null;
        target.tvScore = null;
        target.tagComment = null;
        target.llPraise = null;
        target.cvComment = null;
        target.webView = null;

        // Removing the listeners drops the anonymous callbacks, which capture the activity, so
        // views that outlive the activity do not keep it reachable.
        viewIvPhone.setOnClickListener(null);
        viewIvPhone = null;
        viewIvLocation.setOnClickListener(null);
        viewIvLocation = null;
        viewTvReserve.setOnClickListener(null);
        viewTvReserve = null;
    }
}
