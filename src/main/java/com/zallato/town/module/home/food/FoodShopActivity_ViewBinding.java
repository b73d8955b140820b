/*
 * Connects FoodShopActivity's annotated fields to views from its layout and wires the phone and
 * location icons to onViewClicked. The constructor looks up each view by id in the source view,
 * checks its type and assigns it to the matching activity field. It also keeps the two clickable
 * views so their listeners can be removed later. unbind clears every field and both listeners, and
 * can run only once per binding.
 */
package com.zallato.town.module.home.food;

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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;
import com.zallato.town.pub.widget.RatingBar;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FoodShopActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private FoodShopActivity target;

  /**
   * Held only so unbind can remove the click listener from these views after the activity's fields
   * are cleared.
   */
  private View phoneView;
  private View locationView;

  @UiThread
  public FoodShopActivity_ViewBinding(FoodShopActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be found
    // by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodShopActivity_ViewBinding(final FoodShopActivity target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    View view;
    // Looked up once and then cast, because the same view is both assigned to a field and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onViewClicked'");
    target.ivPhone = Utils.castView(view, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    phoneView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // handled, which stops double taps from starting two dial or map screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onViewClicked'");
    target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tagComment = Utils.findRequiredViewAsType(source, R.id.tag_comment, "field 'tagComment'", TagFlowLayout.class);
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", NestedScrollView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.commonRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recycler_view, "field 'commonRecyclerView'", RecyclerView.class);
    // Bound as a plain View, so no type check is applied to the status-bar spacer.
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
    target.recyclerViewComment = Utils.findRequiredViewAsType(source, R.id.recycler_view_comment, "field 'recyclerViewComment'", RecyclerView.class);
    target.cvItemList = Utils.findRequiredViewAsType(source, R.id.cv_item_list, "field 'cvItemList'", CardView.class);
    target.tvListHint = Utils.findRequiredViewAsType(source, R.id.tv_list_hint, "field 'tvListHint'", TextView.class);
    target.cvComment = Utils.findRequiredViewAsType(source, R.id.cv_comment, "field 'cvComment'", CardView.class);
    target.commonLayoutSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.common_layout_swipe_refresh, "field 'commonLayoutSwipeRefresh'", SmartRefreshLayout.class);
    target.cvHtml = Utils.findRequiredViewAsType(source, R.id.cv_html, "field 'cvHtml'", CardView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FoodShopActivity target = this.target;
    // A second unbind call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer references the activity.
    this.target = null;

    target.banner = null;
    target.tvName = null;
    target.tvDesc = null;
    target.ivPhone = null;
    target.ivLocation = null;
    target.ratingBar = null;
    target.tvScore = null;
    target.tagComment = null;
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
    target.recyclerViewComment = null;
    target.cvItemList = null;
    target.tvListHint = null;
    target.cvComment = null;
    target.commonLayoutSwipeRefresh = null;
    target.cvHtml = null;
    target.webView = null;

    // Listeners are removed through the saved views, since the activity's ivPhone and ivLocation
    // fields were already set to null above.
    phoneView.setOnClickListener(null);
    phoneView = null;
    locationView.setOnClickListener(null);
    locationView = null;
  }
}
