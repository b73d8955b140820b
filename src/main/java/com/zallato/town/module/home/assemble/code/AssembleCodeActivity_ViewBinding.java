/*
 * Connects each @BindView field of AssembleCodeActivity to the view with the matching id and
 * clears those fields again on unbind. ButterKnife.bind(activity) builds it with the window's
 * decor view as the search root, so the layout must already be set. Every lookup is a required
 * one: a missing id, or for the typed lookups a view of another class, makes binding fail with an
 * exception naming the field rather than leaving it null.
 */
package com.zallato.town.module.home.assemble.code;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;

public class AssembleCodeActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which is how a second unbind is detected.
   */
  private AssembleCodeActivity target;

  /**
   * Uses the whole window as the search root, so views anywhere in the activity's content can be
   * found.
   */
  @UiThread
  public AssembleCodeActivity_ViewBinding(AssembleCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssembleCodeActivity_ViewBinding(AssembleCodeActivity target, View source) {
    this.target = target;

    // commonViewStatusBar and viewCover are declared as plain View, so findRequiredView needs no
    // class check; the other fields go through findRequiredViewAsType, which casts to the declared
    // class.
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
    target.tvCodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_code_title, "field 'tvCodeTitle'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.tvValidateTime = Utils.findRequiredViewAsType(source, R.id.tv_validate_time, "field 'tvValidateTime'", TextView.class);
    target.llValidateTime = Utils.findRequiredViewAsType(source, R.id.ll_validate_time, "field 'llValidateTime'", LinearLayout.class);
    target.tvStatusIn = Utils.findRequiredViewAsType(source, R.id.tv_status_in, "field 'tvStatusIn'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvValidDuration = Utils.findRequiredViewAsType(source, R.id.tv_valid_duration, "field 'tvValidDuration'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.flView = Utils.findRequiredViewAsType(source, R.id.fl_view, "field 'flView'", FrameLayout.class);
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", NestedScrollView.class);
    target.commonLayoutSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.common_layout_swipe_refresh, "field 'commonLayoutSwipeRefresh'", SmartRefreshLayout.class);
    target.viewCover = Utils.findRequiredView(source, R.id.view_cover, "field 'viewCover'");
    target.tvInvalidStatus = Utils.findRequiredViewAsType(source, R.id.tv_invalid_status, "field 'tvInvalidStatus'", TextView.class);
  }

  /**
   * Releases the view references so the activity does not keep them past its views; it may be
   * called only once.
   */
  @Override
  @CallSuper
  public void unbind() {
    AssembleCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later call fails at the check above.
    this.target = null;

    // Sets every field assigned in the constructor back to null; after this the activity must not
    // touch its bound views.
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
    target.tvCodeTitle = null;
    target.ivCode = null;
    target.tvValidateTime = null;
    target.llValidateTime = null;
    target.tvStatusIn = null;
    target.tvName = null;
    target.tvType = null;
    target.tvRule = null;
    target.tvTime = null;
    target.tvValidDuration = null;
    target.tvCancel = null;
    target.flView = null;
    target.svContainer = null;
    target.commonLayoutSwipeRefresh = null;
    target.viewCover = null;
    target.tvInvalidStatus = null;
  }
}
