/*
 * Binds each view field of a PlayActivity to its view in the layout, wires three clickable views
 * to the activity's single onViewClicked handler, and later clears all of it in unbind. The
 * constructor looks each view up by resource id in the source tree and casts it to the field's
 * declared type. It also keeps its own references to the three clickable views so their listeners
 * can be detached after the activity's fields are nulled. Construct once, then call unbind at most
 * once, because a second call throws.
 */
package com.zallato.town.module.home.play;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.widget.MsgView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;
import com.zallato.town.pub.widget.RatingBar;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PlayActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets this to null, and that null is how a
     * repeated unbind is detected.
     */
    private PlayActivity target;

    /**
     * Raw references to the three views that get click listeners, kept here because unbind nulls
     * the activity's fields before it removes the listeners.
     */
    private View tvBugNowView;
    private View cvMemberHintView;
    private View ivLocationView;

    @UiThread
    public PlayActivity_ViewBinding(PlayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayActivity_ViewBinding(final PlayActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each view that needs both a typed field and a click
        // listener.
        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is not in the tree or the
        // view is not of the given class, so construction stops at the first bad binding. The
        // quoted description names the field in that error message.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // Looked up untyped first and cast on the next line, because the same view object is also
        // kept for its listener; the description mentions both the field and the method for that
        // reason.
        view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onViewClicked'");
        target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", ImageView.class);
        ivLocationView = view;
        // DebouncingOnClickListener drops a tap that arrives before the previous one has been
        // handled, so a double tap does not run onViewClicked twice. All three listeners call the
        // same method, which has to tell the views apart by v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tagComment = Utils.findRequiredViewAsType(source, R.id.tag_comment, "field 'tagComment'", TagFlowLayout.class);
        target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
        target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", NestedScrollView.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
        target.commonRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recycler_view, "field 'commonRecyclerView'", RecyclerView.class);
        // Bound as a plain View with no type check, unlike the neighbouring fields.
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
        target.tvDetail1 = Utils.findRequiredViewAsType(source, R.id.tv_detail_1, "field 'tvDetail1'", TextView.class);
        target.tvDetail2 = Utils.findRequiredViewAsType(source, R.id.tv_detail_2, "field 'tvDetail2'", TextView.class);
        target.tvDetail3 = Utils.findRequiredViewAsType(source, R.id.tv_detail_3, "field 'tvDetail3'", TextView.class);
        target.tvDetail4 = Utils.findRequiredViewAsType(source, R.id.tv_detail_4, "field 'tvDetail4'", TextView.class);
        target.cvComment = Utils.findRequiredViewAsType(source, R.id.cv_comment, "field 'cvComment'", CardView.class);
        target.commonLayoutSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.common_layout_swipe_refresh, "field 'commonLayoutSwipeRefresh'", SmartRefreshLayout.class);
        target.cvHtml = Utils.findRequiredViewAsType(source, R.id.cv_html, "field 'cvHtml'", CardView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
        target.cvNotices = Utils.findRequiredViewAsType(source, R.id.cv_notices, "field 'cvNotices'", CardView.class);
        target.cvDetail = Utils.findRequiredViewAsType(source, R.id.cv_detail, "field 'cvDetail'", CardView.class);
        target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
        target.tvDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_desc_1, "field 'tvDesc1'", TextView.class);
        target.tvPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_price_3, "field 'tvPrice3'", TextView.class);
        target.llPrice1 = Utils.findRequiredViewAsType(source, R.id.ll_price_1, "field 'llPrice1'", LinearLayout.class);
        target.tvDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_desc_2, "field 'tvDesc2'", TextView.class);
        target.clPrice2 = Utils.findRequiredViewAsType(source, R.id.cl_price_2, "field 'clPrice2'", ConstraintLayout.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
        // Same pattern as ivLocation: typed field, saved raw reference, and a debounced listener
        // routed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.cv_member_hint, "field 'cvMemberHint' and method 'onViewClicked'");
        target.cvMemberHint = Utils.castView(view, R.id.cv_member_hint, "field 'cvMemberHint'", CardView.class);
        cvMemberHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPriceHint3 = Utils.findRequiredViewAsType(source, R.id.tv_price_hint_3, "field 'tvPriceHint3'", TextView.class);
        target.clBugNow = Utils.findRequiredViewAsType(source, R.id.cl_bug_now, "field 'clBugNow'", ConstraintLayout.class);
        target.tvPriceFirst = Utils.findRequiredViewAsType(source, R.id.tv_price_first, "field 'tvPriceFirst'", TextView.class);
        target.tvPriceFirstTag = Utils.findRequiredViewAsType(source, R.id.tv_price_first_tag, "field 'tvPriceFirstTag'", TextView.class);
        // This field is bound as MsgView rather than TextView; the activity's field type must
        // match or the cast check throws.
        target.tvPriceSecond = Utils.findRequiredViewAsType(source, R.id.tv_price_second, "field 'tvPriceSecond'", MsgView.class);
        // Third and last clickable view, handled the same way as ivLocation and cvMemberHint.
        view = Utils.findRequiredView(source, R.id.tv_bug_now, "field 'tvBugNow' and method 'onViewClicked'");
        target.tvBugNow = Utils.castView(view, R.id.tv_bug_now, "field 'tvBugNow'", TextView.class);
        tvBugNowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local and nulls the field before any clearing, so a second unbind
        // fails fast with the exception below and cannot be mistaken for a first call.
        PlayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field means the activity no longer holds view references after
        // unbind; any later read of these fields gets null.
        target.banner = null;
        target.tvName = null;
        target.ivLocation = null;
        target.ratingBar = null;
        target.tvScore = null;
        target.tagComment = null;
        target.llDetail = null;
        target.svContainer = null;
        target.indicator = null;
        target.commonRecyclerView = null;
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
        target.tvDetail1 = null;
        target.tvDetail2 = null;
        target.tvDetail3 = null;
        target.tvDetail4 = null;
        target.cvComment = null;
        target.commonLayoutSwipeRefresh = null;
        target.cvHtml = null;
        target.webView = null;
        target.tvNotice = null;
        target.cvNotices = null;
        target.cvDetail = null;
        target.tvIdentity = null;
        target.tvDesc1 = null;
        target.tvPrice3 = null;
        target.llPrice1 = null;
        target.tvDesc2 = null;
        target.clPrice2 = null;
        target.tvDiscount = null;
        target.cvMemberHint = null;
        target.tvPriceHint3 = null;
        target.clBugNow = null;
        target.tvPriceFirst = null;
        target.tvPriceFirstTag = null;
        target.tvPriceSecond = null;
        target.tvBugNow = null;
        target.tvTitle = null;
        target.tvDesc = null;

        // Listeners are removed through the saved raw references because the matching activity
        // fields are already null at this point. The saved references are then dropped too.
        ivLocationView.setOnClickListener(null);
        ivLocationView = null;
        cvMemberHintView.setOnClickListener(null);
        cvMemberHintView = null;
        tvBugNowView.setOnClickListener(null);
        tvBugNowView = null;
    }
}
