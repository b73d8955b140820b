/*
 * Binds CardPayResultActivity's views. The constructor looks up each id in a source view, checks
 * its type and stores it in the activity field of the same name, then hooks a debounced click
 * listener on the back frame that calls onViewClicked. unbind may run only once; it nulls all
 * those fields and detaches the listener.
 */
package com.zallato.town.module.home.card.pay.success;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallato.town.R;

public class CardPayResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; the null check there rejects a second call.
   */
  private CardPayResultActivity target;

  /**
   * Holds the back frame as a plain View so its listener can still be removed after the activity's
   * field is cleared.
   */
  private View flBackView;

  @UiThread
  public CardPayResultActivity_ViewBinding(CardPayResultActivity target) {
    // Searches the window's decor view, the same root ButterKnife.bind(activity) uses, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardPayResultActivity_ViewBinding(final CardPayResultActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException with the quoted field name; the typed lookups also
    // throw if the view has another class.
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
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvDurationHint = Utils.findRequiredViewAsType(source, R.id.tv_duration_hint, "field 'tvDurationHint'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvBackTime = Utils.findRequiredViewAsType(source, R.id.tv_back_time, "field 'tvBackTime'", TextView.class);
    // The back frame is found once as a View, cast for the field and given the listener, so the
    // field and the listener host are one instance.
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onViewClicked'");
    target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    flBackView = view;
    // Debounced so that a second tap arriving before the main thread re-enables clicks does not
    // reach onViewClicked, and so does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The order of lookups only affects which missing id is reported first.
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", NestedScrollView.class);
    target.flNum = Utils.findRequiredViewAsType(source, R.id.fl_num, "field 'flNum'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target up front marks the binding cleared, so a repeat call throws.
    CardPayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field set in the constructor so the activity holds no views afterwards.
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
    target.tvAmount = null;
    target.tvDiscount = null;
    target.tvName = null;
    target.tvNum = null;
    target.tvDurationHint = null;
    target.tvDuration = null;
    target.tvBackTime = null;
    target.flBack = null;
    target.svContainer = null;
    target.flNum = null;

    // Removing the listener releases the anonymous listener, which captures the activity.
    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
