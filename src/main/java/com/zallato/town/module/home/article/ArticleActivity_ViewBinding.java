/*
 * Binds ArticleActivity's annotated view fields and its click handler. The constructor looks up
 * each id under the source view, checks its type, assigns it into the activity, and routes clicks
 * on three views to onViewClicked through debouncing listeners. Those three views are also kept
 * here so that unbind can detach their listeners. unbind nulls every field it set and works only
 * once; a second call throws IllegalStateException.
 */
package com.zallato.town.module.home.article;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallato.town.R;

public class ArticleActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to mark the bindings as cleared.
     */
    private ArticleActivity target;

    @UiThread
    public ArticleActivity_ViewBinding(ArticleActivity target) {
        // The activity's window decor view is the search root, so the layout must already be set
        // on the window when binding runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ArticleActivity_ViewBinding(final ArticleActivity target, View source) {
        this.target = target;

        // findRequiredView throws IllegalStateException when the id is absent, and the description
        // string names the field in that message.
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
        target.commonRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recycler_view, "field 'commonRecyclerView'", RecyclerView.class);
        View view;
        // Views that carry both a field and a click method are looked up once, cast to the field's
        // type, and kept in a private field for unbind.
        view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
        target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
        commentView = view;
        // DebouncingOnClickListener drops a click that arrives immediately after another one, so a
        // quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivLove = Utils.findRequiredViewAsType(source, R.id.iv_love, "field 'ivLove'", ImageView.class);
        target.tvLoveNum = Utils.findRequiredViewAsType(source, R.id.tv_love_num, "field 'tvLoveNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_love, "field 'llLove' and method 'onViewClicked'");
        target.llLove = Utils.castView(view, R.id.ll_love, "field 'llLove'", LinearLayout.class);
        loveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg' and method 'onViewClicked'");
        // viewBg is declared as a plain View, so it is assigned without a cast.
        target.viewBg = view;
        bgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
        target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
        target.llCommentInput = Utils.findRequiredViewAsType(source, R.id.ll_comment_input, "field 'llCommentInput'", LinearLayout.class);
    }

    /**
     * These references exist only so that unbind can clear the three click listeners after the
     * activity's own fields are nulled.
     */
    private View commentView;
    private View loveView;
    private View bgView;

    @Override
    @CallSuper
    public void unbind() {
        ArticleActivity target = this.target;
        // Binding twice and unbinding twice are told apart here; the second unbind fails instead
        // of touching views that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
        target.commonRecyclerView = null;
        target.llComment = null;
        target.ivLove = null;
        target.tvLoveNum = null;
        target.llLove = null;
        target.llBottom = null;
        target.viewBg = null;
        target.etComment = null;
        target.tvSend = null;
        target.llCommentInput = null;

        // The listeners are cleared through the stored views because the activity's fields are
        // already null at this point.
        commentView.setOnClickListener(null);
        commentView = null;
        loveView.setOnClickListener(null);
        loveView = null;
        bgView.setOnClickListener(null);
        bgView = null;
    }
}
