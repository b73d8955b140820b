/*
 * Connects an evaluation activity's fields to views found by id in its layout and routes clicks on
 * two of those views to the activity's onViewClicked. The constructor must run after the layout is
 * in place, since every lookup is required and fails if a view is absent. unbind reverses the
 * work: it nulls every bound field, detaches the two click listeners and makes any second call
 * fail.
 */
package com.zallato.town.module.mine.evaluate;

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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class EvaluateShopActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private EvaluateShopActivity target;

  /**
   * Held apart from the activity's field so unbind can still remove the click listener after it
   * has nulled that field.
   */
  private View llAnonymousView;

  private View flPublishView;

  @UiThread
  public EvaluateShopActivity_ViewBinding(EvaluateShopActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole view hierarchy of
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateShopActivity_ViewBinding(final EvaluateShopActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in the hierarchy or the view is of another
    // type, and the quoted description names the field in the error.
    target.tagComment = Utils.findRequiredViewAsType(source, R.id.tag_comment, "field 'tagComment'", TagFlowLayout.class);
    target.tvEvaluateTotal = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_total, "field 'tvEvaluateTotal'", TextView.class);
    target.recyclerViewPic = Utils.findRequiredViewAsType(source, R.id.recycler_view_pic, "field 'recyclerViewPic'", RecyclerView.class);
    target.ivAnonymous = Utils.findRequiredViewAsType(source, R.id.iv_anonymous, "field 'ivAnonymous'", ImageView.class);
    // Found first as a plain View so one reference can be cast into the field, kept for unbind and
    // given the listener; the description names both the field and the handler for error messages.
    view = Utils.findRequiredView(source, R.id.ll_anonymous, "field 'llAnonymous' and method 'onViewClicked'");
    target.llAnonymous = Utils.castView(view, R.id.ll_anonymous, "field 'llAnonymous'", LinearLayout.class);
    llAnonymousView = view;
    // The debouncing listener ignores further clicks until the main thread resets it, so a fast
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same onViewClicked with the clicked view, so the activity
        // has to tell them apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.commonRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recycler_view, "field 'commonRecyclerView'", RecyclerView.class);
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", NestedScrollView.class);
    // Looked up without a type check, so this field stays a plain View.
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
    // Same pattern as the anonymous row: one reference fills the field, is kept for unbind and
    // gets the shared click handler.
    view = Utils.findRequiredView(source, R.id.fl_publish, "field 'flPublish' and method 'onViewClicked'");
    target.flPublish = Utils.castView(view, R.id.fl_publish, "field 'flPublish'", FrameLayout.class);
    flPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.recyclerViewItem = Utils.findRequiredViewAsType(source, R.id.recycler_view_item, "field 'recyclerViewItem'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.flEvaluateHint = Utils.findRequiredViewAsType(source, R.id.fl_evaluate_hint, "field 'flEvaluateHint'", FrameLayout.class);
    target.cvDetail = Utils.findRequiredViewAsType(source, R.id.cv_detail, "field 'cvDetail'", CardView.class);
    target.commonLayoutSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.common_layout_swipe_refresh, "field 'commonLayoutSwipeRefresh'", SmartRefreshLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.ivToEvaluate = Utils.findRequiredViewAsType(source, R.id.iv_to_evaluate, "field 'ivToEvaluate'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateShopActivity target = this.target;
    // A second unbind throws here instead of failing partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above catches any later call even if nulling the
    // fields fails.
    this.target = null;

    // Nulling each field drops the activity's references to its views, so code that reads them
    // after unbind gets null.
    target.tagComment = null;
    target.tvEvaluateTotal = null;
    target.recyclerViewPic = null;
    target.ivAnonymous = null;
    target.llAnonymous = null;
    target.commonRecyclerView = null;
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
    target.flPublish = null;
    target.ivHeader = null;
    target.tvName = null;
    target.recyclerViewItem = null;
    target.etContent = null;
    target.flEvaluateHint = null;
    target.cvDetail = null;
    target.commonLayoutSwipeRefresh = null;
    target.flContainer = null;
    target.ivToEvaluate = null;

    // The listeners are removed through the saved views because the matching activity fields are
    // already null by now.
    llAnonymousView.setOnClickListener(null);
    llAnonymousView = null;
    flPublishView.setOnClickListener(null);
    flPublishView = null;
  }
}
