/*
 * Connects CardActivity's annotated fields to the views inside a root view, and sends clicks on
 * five of those views to CardActivity.onViewClicked. The constructor looks up each view by id,
 * checks its type and assigns it to the activity. unbind later nulls those fields and removes the
 * listeners. The five clickable views are also kept here, because unbind clears the activity's
 * fields before it detaches their listeners.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;

public class CardActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null once unbind has run, which makes a second unbind throw.
   */
  private CardActivity target;

  /**
   * Clickable views are held here as well as in the activity, so unbind can still reach them after
   * the activity's fields are nulled.
   */
  private View viewTvCardOne;

  private View viewTvCardTwo;

  private View viewIvRead;

  private View viewTvRead;

  private View viewClPay;

  @UiThread
  public CardActivity_ViewBinding(CardActivity target) {
    // Without an explicit root, views are looked up in the window's decor view, which contains the
    // activity's whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardActivity_ViewBinding(final CardActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent from source. The quoted text names the field in
    // that error message, so a broken layout points at the field to fix.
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
    target.guideline1 = Utils.findRequiredViewAsType(source, R.id.guideline_1, "field 'guideline1'", Guideline.class);
    target.guideline2 = Utils.findRequiredViewAsType(source, R.id.guideline_2, "field 'guideline2'", Guideline.class);
    // Views with a click handler are first found as a plain View and then cast to the field's
    // type. The same reference then serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_card_one, "field 'tvCardOne' and method 'onViewClicked'");
    target.tvCardOne = Utils.castView(view, R.id.tv_card_one, "field 'tvCardOne'", TextView.class);
    viewTvCardOne = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, which hands
    // the view to onViewClicked. That handler switches on the view's id to tell the five sources
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_card_two, "field 'tvCardTwo' and method 'onViewClicked'");
    target.tvCardTwo = Utils.castView(view, R.id.tv_card_two, "field 'tvCardTwo'", TextView.class);
    viewTvCardTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvPriceHint = Utils.findRequiredViewAsType(source, R.id.tv_price_hint, "field 'tvPriceHint'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.tvPriceExtraHint = Utils.findRequiredViewAsType(source, R.id.tv_price_extra_hint, "field 'tvPriceExtraHint'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // This is the WebView that CardActivity loads card details into, and later pauses, resumes and
    // destroys.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_read, "field 'ivRead' and method 'onViewClicked'");
    target.ivRead = Utils.castView(view, R.id.iv_read, "field 'ivRead'", ImageView.class);
    viewIvRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_read, "field 'tvRead' and method 'onViewClicked'");
    target.tvRead = Utils.castView(view, R.id.tv_read, "field 'tvRead'", TextView.class);
    viewTvRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llRead = Utils.findRequiredViewAsType(source, R.id.ll_read, "field 'llRead'", LinearLayout.class);
    target.tvPriceHint2 = Utils.findRequiredViewAsType(source, R.id.tv_price_hint_2, "field 'tvPriceHint2'", TextView.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price_2, "field 'tvPrice2'", TextView.class);
    target.llPrice2 = Utils.findRequiredViewAsType(source, R.id.ll_price_2, "field 'llPrice2'", LinearLayout.class);
    target.tvPriceExtraHint2 = Utils.findRequiredViewAsType(source, R.id.tv_price_extra_hint_2, "field 'tvPriceExtraHint2'", TextView.class);
    // The pay area is a ConstraintLayout, so its cast uses that type. If the layout held a
    // different type under this id, castView would throw.
    view = Utils.findRequiredView(source, R.id.cl_pay, "field 'clPay' and method 'onViewClicked'");
    target.clPay = Utils.castView(view, R.id.cl_pay, "field 'clPay'", ConstraintLayout.class);
    viewClPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.commonLayoutSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.common_layout_swipe_refresh, "field 'commonLayoutSwipeRefresh'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardActivity target = this.target;
    // A repeated call fails fast instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so the check above rejects every later call.
    this.target = null;

    // Nulling the fields drops the activity's references to its views. Any CardActivity code that
    // reads them after this point gets null.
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
    target.guideline1 = null;
    target.guideline2 = null;
    target.tvCardOne = null;
    target.tvCardTwo = null;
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
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.ivCard = null;

    // Listeners are removed through the views kept locally, because the activity's matching fields
    // were nulled above. This releases the anonymous listeners, each of which refers back to the
    // activity as its target.
    viewTvCardOne.setOnClickListener(null);
    viewTvCardOne = null;
    viewTvCardTwo.setOnClickListener(null);
    viewTvCardTwo = null;
    viewIvRead.setOnClickListener(null);
    viewIvRead = null;
    viewTvRead.setOnClickListener(null);
    viewTvRead = null;
    viewClPay.setOnClickListener(null);
    viewClPay = null;
  }
}
