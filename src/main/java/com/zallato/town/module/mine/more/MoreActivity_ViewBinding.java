/*
 * Connects the @BindView fields and click rows of MoreActivity to views in its window. The
 * constructor assigns each field from the layout and keeps a private reference for each clickable
 * view. It also attaches a debouncing listener to each clickable view that calls onViewClicked.
 * unbind nulls the activity's fields, removes every listener and marks the binding as cleared.
 * Seven views get click handlers. Two of them, cl_private_hint and fl_draw_down, have no field in
 * the activity and are held only here.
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

public class MoreActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks this first.
   */
  private MoreActivity target;

  private View mineInfoView;
  private View aboutView;
  private View versionView;
  private View loginOutView;
  private View cacheView;
  private View privateHintView;
  private View drawDownView;

  @UiThread
  public MoreActivity_ViewBinding(MoreActivity target) {
    // The decor view is the search root, so ids are found anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreActivity_ViewBinding(final MoreActivity target, View source) {
    this.target = target;

    View view;
    // The status bar is bound as a plain View, so no type check is needed.
    target.commonViewStatusBar = Utils.findRequiredView(source, R.id.common_view_status_bar, "field 'commonViewStatusBar'");
    // findRequiredViewAsType throws if the view is missing or not of the given class, so changing
    // a view type in the layout fails at bind time.
    target.commonIvToolbarLeft = Utils.findRequiredViewAsType(source, R.id.common_iv_toolbar_left, "field 'commonIvToolbarLeft'", ImageView.class);
    target.commonTvToolbarLeft = Utils.findRequiredViewAsType(source, R.id.common_tv_toolbar_left, "field 'commonTvToolbarLeft'", TextView.class);
    target.commonLlToolbarLeft = Utils.findRequiredViewAsType(source, R.id.common_ll_toolbar_left, "field 'commonLlToolbarLeft'", LinearLayout.class);
    target.commonTvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.common_tv_tool_bar_title, "field 'commonTvToolBarTitle'", TextView.class);
    target.commonTvToolbarRight = Utils.findRequiredViewAsType(source, R.id.common_tv_toolbar_right, "field 'commonTvToolbarRight'", TextView.class);
    target.commonIvToolbarRight = Utils.findRequiredViewAsType(source, R.id.common_iv_toolbar_right, "field 'commonIvToolbarRight'", ImageView.class);
    target.commonLlToolbarRight = Utils.findRequiredViewAsType(source, R.id.common_ll_toolbar_right, "field 'commonLlToolbarRight'", LinearLayout.class);
    target.commonRlToolBar = Utils.findRequiredViewAsType(source, R.id.common_rl_tool_bar, "field 'commonRlToolBar'", RelativeLayout.class);
    target.commonToolbar = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'commonToolbar'", LinearLayout.class);
    // Views that are both a field and a click target are looked up once and then type-checked by
    // castView; the text names both uses in any error.
    view = Utils.findRequiredView(source, R.id.fl_mine_info, "field 'flMineInfo' and method 'onViewClicked'");
    target.flMineInfo = Utils.castView(view, R.id.fl_mine_info, "field 'flMineInfo'", FrameLayout.class);
    mineInfoView = view;
    // The debouncing listener drops repeat clicks until the current one is handled, so a double
    // tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_about, "field 'flAbout' and method 'onViewClicked'");
    target.flAbout = Utils.castView(view, R.id.fl_about, "field 'flAbout'", FrameLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_version, "field 'flVersion' and method 'onViewClicked'");
    target.flVersion = Utils.castView(view, R.id.fl_version, "field 'flVersion'", FrameLayout.class);
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "field 'tvLoginOut' and method 'onViewClicked'");
    target.tvLoginOut = Utils.castView(view, R.id.tv_login_out, "field 'tvLoginOut'", TextView.class);
    loginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvVersion and tvCache are display fields only, so no listener is attached and unbind only
    // nulls them.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_cache, "field 'flCache' and method 'onViewClicked'");
    target.flCache = Utils.castView(view, R.id.fl_cache, "field 'flCache'", FrameLayout.class);
    cacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity has no field for this row; only its click is bound.
    view = Utils.findRequiredView(source, R.id.cl_private_hint, "method 'onViewClicked'");
    privateHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_draw_down, "method 'onViewClicked'");
    drawDownView = view;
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
    // A local copy keeps the activity reachable for nulling its fields after this.target is
    // cleared.
    MoreActivity target = this.target;
    // A second call throws instead of failing on listener fields that are already null.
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
    target.flMineInfo = null;
    target.flAbout = null;
    target.flVersion = null;
    target.tvLoginOut = null;
    target.tvVersion = null;
    target.tvCache = null;
    target.flCache = null;

    // Each listener captures the activity, so it is removed to keep surviving views from holding
    // the activity.
    mineInfoView.setOnClickListener(null);
    mineInfoView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    cacheView.setOnClickListener(null);
    cacheView = null;
    privateHintView.setOnClickListener(null);
    privateHintView = null;
    drawDownView.setOnClickListener(null);
    drawDownView = null;
  }
}
