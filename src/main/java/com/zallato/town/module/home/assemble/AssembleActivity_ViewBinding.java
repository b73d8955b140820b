/*
 * Wires an AssembleActivity's view fields and click handlers to the views in a layout, and later
 * tears that wiring down. The constructor looks up each required view by id, casts it to the
 * field's type and writes it straight into the activity's field. Five of those views also get a
 * debounced click listener that forwards to the activity's onViewClicked. The binding keeps the
 * activity and those five views so that unbind can null every field and detach every listener.
 * unbind may run only once per instance, and afterwards the activity's view fields are null.
 */
package com.zallato.town.module.home.assemble;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;

public class AssembleActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private AssembleActivity target;

  /**
   * The views that carry click listeners are kept only so unbind can remove those listeners; each
   * is the same view that was assigned to the matching activity field.
   */
  private View tvGoInClickView;

  private View tvReadClickView;

  private View llReadClickView;

  private View ivInviteRecordClickView;

  private View ivUserRaidersClickView;

  @UiThread
  public AssembleActivity_ViewBinding(AssembleActivity target) {
    // Searches the whole window, since the decor view is the root of the activity's view tree; the
    // content view must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssembleActivity_ViewBinding(final AssembleActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: this untyped reference receives the listener, while the cast
    // copy goes into the activity field.
    View view;
    // Each findRequired call throws if the id is absent from source, or for the typed variants is
    // of another class, with the quoted description in the message; a layout missing any of these
    // ids therefore fails here instead of leaving a null field. The status bar stays a plain View,
    // so it needs no cast.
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
    target.ivBgHeader = Utils.findRequiredViewAsType(source, R.id.iv_bg_header, "field 'ivBgHeader'", ImageView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.commonRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recycler_view, "field 'commonRecyclerView'", RecyclerView.class);
    target.tvNumHint = Utils.findRequiredViewAsType(source, R.id.tv_num_hint, "field 'tvNumHint'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvNumHint2 = Utils.findRequiredViewAsType(source, R.id.tv_num_hint2, "field 'tvNumHint2'", TextView.class);
    target.llNum = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'llNum'", LinearLayout.class);
    // The description names both the field and onViewClicked because this single lookup serves the
    // field and the click binding.
    view = Utils.findRequiredView(source, R.id.tv_go_in, "field 'tvGoIn' and method 'onViewClicked'");
    target.tvGoIn = Utils.castView(view, R.id.tv_go_in, "field 'tvGoIn'", TextView.class);
    tvGoInClickView = view;
    // The anonymous listener captures target, so the view tree holds a reference to the activity
    // until unbind removes the listener; the debouncing base drops a repeat click that arrives
    // while an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views route to this same handler, so the activity must tell them
        // apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.ivRead = Utils.findRequiredViewAsType(source, R.id.iv_read, "field 'ivRead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_read, "field 'tvRead' and method 'onViewClicked'");
    target.tvRead = Utils.castView(view, R.id.tv_read, "field 'tvRead'", TextView.class);
    tvReadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_read, "field 'llRead' and method 'onViewClicked'");
    target.llRead = Utils.castView(view, R.id.ll_read, "field 'llRead'", LinearLayout.class);
    llReadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInviteNoPhone = Utils.findRequiredViewAsType(source, R.id.tv_invite_no_phone, "field 'tvInviteNoPhone'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_invite_record, "field 'ivInviteRecord' and method 'onViewClicked'");
    target.ivInviteRecord = Utils.castView(view, R.id.iv_invite_record, "field 'ivInviteRecord'", ImageView.class);
    ivInviteRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_raiders, "field 'ivUserRaiders' and method 'onViewClicked'");
    target.ivUserRaiders = Utils.castView(view, R.id.iv_user_raiders, "field 'ivUserRaiders'", ImageView.class);
    ivUserRaidersClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", NestedScrollView.class);
    target.commonLayoutSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.common_layout_swipe_refresh, "field 'commonLayoutSwipeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before the field is cleared, so the rest of the method can still
    // reach the activity.
    AssembleActivity target = this.target;
    // A second call fails here instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so the binding counts as released even if a later line
    // throws.
    this.target = null;

    // Nulls each field the constructor assigned; this list must stay in step with the constructor
    // whenever a binding is added or removed.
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
    target.ivBgHeader = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.llTime = null;
    target.commonRecyclerView = null;
    target.tvNumHint = null;
    target.tvNum = null;
    target.tvNumHint2 = null;
    target.llNum = null;
    target.tvGoIn = null;
    target.llContent = null;
    target.ivRead = null;
    target.tvRead = null;
    target.llRead = null;
    target.tvInviteNoPhone = null;
    target.tvRule = null;
    target.ivInviteRecord = null;
    target.ivUserRaiders = null;
    target.svContainer = null;
    target.commonLayoutSwipeRefresh = null;

    // Detaching each listener stops the views from holding the anonymous classes that reference
    // the activity; these fields are non-null here because the constructor assigns all of them
    // before it returns.
    tvGoInClickView.setOnClickListener(null);
    tvGoInClickView = null;
    tvReadClickView.setOnClickListener(null);
    tvReadClickView = null;
    llReadClickView.setOnClickListener(null);
    llReadClickView = null;
    ivInviteRecordClickView.setOnClickListener(null);
    ivInviteRecordClickView = null;
    ivUserRaidersClickView.setOnClickListener(null);
    ivUserRaidersClickView = null;
  }
}
