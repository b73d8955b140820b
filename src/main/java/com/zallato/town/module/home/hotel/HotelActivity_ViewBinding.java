/*
 * Binds a HotelActivity's views into its fields by resource id and hooks up its click handling,
 * then undoes both on unbind. Each lookup is required: a missing id or a view of the wrong type
 * throws IllegalStateException with the quoted field description. Three views, the phone icon, the
 * location icon and the date selector, send clicks to the activity's onViewClicked and are also
 * held here, because unbind must later remove those listeners. Binding happens once in the
 * constructor and unbind may run once; after that target is null and a second unbind throws.
 */
package com.zallato.town.module.home.hotel;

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

public class HotelActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is cleared in unbind, and a null value there is how a repeated
   * unbind is detected.
   */
  private HotelActivity target;

  /**
   * Kept only so unbind can detach the phone icon's listener; the activity's own field is nulled
   * before that happens.
   */
  private View viewIvPhone;

  private View viewIvLocation;

  private View viewLlDateSelect;

  /**
   * Searches the whole window by using its decor view as the root, so it must run after the
   * activity's layout is set; otherwise the first required lookup, the banner, throws.
   */
  @UiThread
  public HotelActivity_ViewBinding(HotelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are filled in the order below; if any lookup throws, the ones before it stay set and no
   * later listener is registered.
   */
  @UiThread
  public HotelActivity_ViewBinding(final HotelActivity target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // Shared variable for the three clickable views: each is found untyped, cast for the activity
    // field, saved for unbind, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onViewClicked'");
    target.ivPhone = Utils.castView(view, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    viewIvPhone = view;
    // The debouncing listener drops clicks that follow too quickly on the first, so a fast double
    // tap calls onViewClicked once; passing v lets that method branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "field 'ivLocation' and method 'onViewClicked'");
    target.ivLocation = Utils.castView(view, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    viewIvLocation = view;
    // Same handler as the phone icon, so onViewClicked must tell the two apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDateStart = Utils.findRequiredViewAsType(source, R.id.tv_date_start, "field 'tvDateStart'", TextView.class);
    target.tvDateStartWeek = Utils.findRequiredViewAsType(source, R.id.tv_date_start_week, "field 'tvDateStartWeek'", TextView.class);
    target.tvTotalDuration = Utils.findRequiredViewAsType(source, R.id.tv_total_duration, "field 'tvTotalDuration'", TextView.class);
    target.tvDateEnd = Utils.findRequiredViewAsType(source, R.id.tv_date_end, "field 'tvDateEnd'", TextView.class);
    target.recyclerViewHome = Utils.findRequiredViewAsType(source, R.id.recycler_view_home, "field 'recyclerViewHome'", RecyclerView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tagComment = Utils.findRequiredViewAsType(source, R.id.tag_comment, "field 'tagComment'", TagFlowLayout.class);
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_date_select, "field 'llDateSelect' and method 'onViewClicked'");
    target.llDateSelect = Utils.castView(view, R.id.ll_date_select, "field 'llDateSelect'", LinearLayout.class);
    viewLlDateSelect = view;
    // Third view routed to onViewClicked; the method receives this LinearLayout itself when the
    // date area is tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.commonRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recycler_view, "field 'commonRecyclerView'", RecyclerView.class);
    // Bound as a plain View with no type check, so any view type under this id is accepted.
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
    target.tvDateEndWeek = Utils.findRequiredViewAsType(source, R.id.tv_date_end_week, "field 'tvDateEndWeek'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.cvComment = Utils.findRequiredViewAsType(source, R.id.cv_comment, "field 'cvComment'", CardView.class);
    target.commonLayoutSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.common_layout_swipe_refresh, "field 'commonLayoutSwipeRefresh'", SmartRefreshLayout.class);
    // The field name differs from the id; the quoted text names the field and only appears in the
    // error message when the lookup fails.
    target.webView = Utils.findRequiredViewAsType(source, R.id.common_web_view, "field 'webView'", WebView.class);
    target.cvHome = Utils.findRequiredViewAsType(source, R.id.cv_home, "field 'cvHome'", CardView.class);
  }

  /**
   * Clears target before anything else so a second call fails fast; nulling each field stops the
   * activity from holding views after teardown.
   */
  @Override
  @CallSuper
  public void unbind() {
    HotelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tvName = null;
    target.tvDesc = null;
    target.ivPhone = null;
    target.ivLocation = null;
    target.tvDateStart = null;
    target.tvDateStartWeek = null;
    target.tvTotalDuration = null;
    target.tvDateEnd = null;
    target.recyclerViewHome = null;
    target.ratingBar = null;
    target.tvScore = null;
    target.tagComment = null;
    target.svContainer = null;
    target.llDateSelect = null;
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
    target.tvDateEndWeek = null;
    target.indicator = null;
    target.cvComment = null;
    target.commonLayoutSwipeRefresh = null;
    target.webView = null;
    target.cvHome = null;

    // The anonymous listeners capture target, so each is detached here; the views were kept in
    // this object's own fields because the activity's copies were nulled above.
    viewIvPhone.setOnClickListener(null);
    viewIvPhone = null;
    viewIvLocation.setOnClickListener(null);
    viewIvLocation = null;
    viewLlDateSelect.setOnClickListener(null);
    viewLlDateSelect = null;
  }
}
