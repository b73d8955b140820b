/*
 * Binds the views of HomeFragment3's layout to that fragment's fields and wires six of those views
 * to its single click handler. The constructor looks up each view by resource id in the given root
 * view and assigns it to the target fragment. For each clickable view, it also keeps the view in a
 * private field and attaches a debouncing listener that forwards to onViewClicked. unbind must be
 * called once, after the constructor, when the bound views are no longer wanted. It clears every
 * assigned fragment field, detaches the six listeners and drops the target, and a second call
 * fails.
 */
package com.zallato.town.module.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.svideo.base.widget.MarqueeText;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeFragment3_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private HomeFragment3 target;

  /**
   * Copy of the head frame view, kept so unbind can remove its click listener after the fragment's
   * own field has been cleared; the five view fields below serve the same role for their views.
   */
  private View viewFlHead;

  private View viewTvStrategy;

  private View viewTvInvite;

  private View viewFab;

  private View viewIvPlus;

  private View viewIvSearch;

  /**
   * Must run on the UI thread, with the inflated root as source. Every lookup is required: Butter
   * Knife's Utils throws IllegalStateException, naming the field from the description string, when
   * an id is missing from source or the found view is not of the requested class. So a layout
   * change that drops or retypes one of these ids fails here instead of leaving a null field.
   */
  @UiThread
  public HomeFragment3_ViewBinding(final HomeFragment3 target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view, which has to be both cast into the
    // fragment field and remembered for unbind.
    View view;
    target.guidelineLeft1 = Utils.findRequiredViewAsType(source, R.id.guideline_left_1, "field 'guidelineLeft1'", Guideline.class);
    target.guidelineRight1 = Utils.findRequiredViewAsType(source, R.id.guideline_right_1, "field 'guidelineRight1'", Guideline.class);
    target.guidelineTop1 = Utils.findRequiredViewAsType(source, R.id.guideline_top_1, "field 'guidelineTop1'", Guideline.class);
    target.guidelineBottom1 = Utils.findRequiredViewAsType(source, R.id.guideline_bottom_1, "field 'guidelineBottom1'", Guideline.class);
    target.guidelineLeft2 = Utils.findRequiredViewAsType(source, R.id.guideline_left_2, "field 'guidelineLeft2'", Guideline.class);
    target.guidelineRight2 = Utils.findRequiredViewAsType(source, R.id.guideline_right_2, "field 'guidelineRight2'", Guideline.class);
    target.guidelineTop2 = Utils.findRequiredViewAsType(source, R.id.guideline_top_2, "field 'guidelineTop2'", Guideline.class);
    target.guidelineBottom2 = Utils.findRequiredViewAsType(source, R.id.guideline_bottom_2, "field 'guidelineBottom2'", Guideline.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.ivVip66 = Utils.findRequiredViewAsType(source, R.id.iv_vip_66, "field 'ivVip66'", ImageView.class);
    // Clickable views are found as plain Views first so the same reference can be cast into the
    // field, stored and given a listener; the description names both the field and the method for
    // the error message.
    view = Utils.findRequiredView(source, R.id.fl_head, "field 'flHead' and method 'onViewClicked'");
    target.flHead = Utils.castView(view, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    viewFlHead = view;
    // DebouncingOnClickListener drops a click that arrives while a previous debounced click is
    // still being handled, so fast repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six clickable views call this same method, which therefore has to tell them apart by
        // the clicked view's id.
        target.onViewClicked(v);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
    target.tvYearCard = Utils.findRequiredViewAsType(source, R.id.tv_year_card, "field 'tvYearCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_strategy, "field 'tvStrategy' and method 'onViewClicked'");
    target.tvStrategy = Utils.castView(view, R.id.tv_strategy, "field 'tvStrategy'", TextView.class);
    viewTvStrategy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'tvInvite' and method 'onViewClicked'");
    target.tvInvite = Utils.castView(view, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    viewTvInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cl2 = Utils.findRequiredViewAsType(source, R.id.cl_2, "field 'cl2'", ConstraintLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
    target.flBanner = Utils.findRequiredViewAsType(source, R.id.fl_banner, "field 'flBanner'", FrameLayout.class);
    target.recyclerViewMenu = Utils.findRequiredViewAsType(source, R.id.recycler_view_menu, "field 'recyclerViewMenu'", RecyclerView.class);
    // Found without a type, so the field holds a plain View; commonViewStatusBar and viewCover are
    // bound the same way.
    target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
    target.tvBanner = Utils.findRequiredViewAsType(source, R.id.tv_banner, "field 'tvBanner'", MarqueeText.class);
    target.llBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'llBanner'", LinearLayout.class);
    target.tlBanner = Utils.findRequiredViewAsType(source, R.id.tl_banner, "field 'tlBanner'", Toolbar.class);
    target.layoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layoutTab'", SlidingTabLayout.class);
    target.appBars = Utils.findRequiredViewAsType(source, R.id.app_bars, "field 'appBars'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", ImageView.class);
    viewFab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.commonViewStatusBar = Utils.findRequiredView(source, R.id.common_view_status_bar, "field 'commonViewStatusBar'");
    view = Utils.findRequiredView(source, R.id.iv_plus, "field 'ivPlus' and method 'onViewClicked'");
    target.ivPlus = Utils.castView(view, R.id.iv_plus, "field 'ivPlus'", ImageView.class);
    viewIvPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.commonTvToolBarTitle = Utils.findRequiredViewAsType(source, R.id.common_tv_tool_bar_title, "field 'commonTvToolBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.viewCover = Utils.findRequiredView(source, R.id.view_cover, "field 'viewCover'");
    target.tvRefreshHint = Utils.findRequiredViewAsType(source, R.id.tv_refresh_hint, "field 'tvRefreshHint'", TextView.class);
    target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", ConstraintLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.commonLayoutSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.common_layout_swipe_refresh, "field 'commonLayoutSwipeRefresh'", SmartRefreshLayout.class);
    target.ivMenuBg = Utils.findRequiredViewAsType(source, R.id.iv_menu_bg, "field 'ivMenuBg'", ImageView.class);
    target.tvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitle'", TextView.class);
    target.banner2 = Utils.findRequiredViewAsType(source, R.id.banner2, "field 'banner2'", Banner.class);
    target.clBanner2 = Utils.findRequiredViewAsType(source, R.id.cl_banner2, "field 'clBanner2'", ConstraintLayout.class);
    target.indicator2 = Utils.findRequiredViewAsType(source, R.id.indicator2, "field 'indicator2'", CircleIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  /**
   * Releases the references this binding created, so neither the fragment fields nor the listeners
   * keep the old view hierarchy reachable. Marked CallSuper so an overriding subclass must still
   * run this clearing.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment3 target = this.target;
    // The target is read into a local and nulled before anything is cleared, so a second call
    // throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every fragment field assigned in the constructor is reset to null, in the order it was
    // assigned.
    target.guidelineLeft1 = null;
    target.guidelineRight1 = null;
    target.guidelineTop1 = null;
    target.guidelineBottom1 = null;
    target.guidelineLeft2 = null;
    target.guidelineRight2 = null;
    target.guidelineTop2 = null;
    target.guidelineBottom2 = null;
    target.ivHeader = null;
    target.ivVip66 = null;
    target.flHead = null;
    target.tvName = null;
    target.tvIdentity = null;
    target.tvYearCard = null;
    target.tvStrategy = null;
    target.tvInvite = null;
    target.cl2 = null;
    target.banner = null;
    target.llIndicator = null;
    target.flBanner = null;
    target.recyclerViewMenu = null;
    target.viewStatus = null;
    target.tvBanner = null;
    target.llBanner = null;
    target.tlBanner = null;
    target.layoutTab = null;
    target.appBars = null;
    target.fab = null;
    target.commonViewStatusBar = null;
    target.ivPlus = null;
    target.commonTvToolBarTitle = null;
    target.ivSearch = null;
    target.llToolbar = null;
    target.viewCover = null;
    target.tvRefreshHint = null;
    target.clTop = null;
    target.indicator = null;
    target.commonLayoutSwipeRefresh = null;
    target.ivMenuBg = null;
    target.tvHomeTitle = null;
    target.banner2 = null;
    target.clBanner2 = null;
    target.indicator2 = null;
    target.viewPager = null;

    // The stored views still hold anonymous listeners that reference the fragment; removing each
    // listener breaks that link, and then the stored view reference itself is dropped.
    viewFlHead.setOnClickListener(null);
    viewFlHead = null;
    viewTvStrategy.setOnClickListener(null);
    viewTvStrategy = null;
    viewTvInvite.setOnClickListener(null);
    viewTvInvite = null;
    viewFab.setOnClickListener(null);
    viewFab = null;
    viewIvPlus.setOnClickListener(null);
    viewIvPlus = null;
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
  }
}
