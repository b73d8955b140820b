/*
 * Connects MapActivity's view fields to views found by id under a root view and routes clicks on
 * four of them to the activity's onViewClicked. The constructor fills every field and attaches
 * debouncing click listeners, keeping each clickable view in a private field. unbind reverses
 * this: it clears the activity's fields and removes those listeners. It can run only once per
 * binding instance.
 */
package com.zallato.town.module.map;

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

import com.baidu.mapapi.map.MapView;
import com.google.android.material.tabs.TabLayout;
import com.zallato.town.R;
import com.zallato.town.pub.widget.RatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class MapActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here means this binding has already been cleared.
   */
  private MapActivity target;

  /**
   * The four clickable views are held here as well as in the activity, because unbind nulls the
   * activity's fields before it detaches their listeners.
   */
  private View llDetailView;

  private View ivPlusLevelView;

  private View ivSubLevelView;

  private View flLocationView;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window; the
    // content view must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong class; the quoted
    // text names the field in that error message.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.view_map, "field 'mMapView'", MapView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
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
    target.layoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layoutTab'", TabLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTagName = Utils.findRequiredViewAsType(source, R.id.tv_tag_name, "field 'tvTagName'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    // The view is fetched once and used three ways: cast into the activity field, kept for unbind,
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.ll_detail, "field 'llDetail' and method 'onViewClicked'");
    target.llDetail = Utils.castView(view, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    llDetailView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after an earlier one, so a
    // quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onViewClicked, so the activity has to tell the sources
        // apart from the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_plus_level, "field 'ivPlusLevel' and method 'onViewClicked'");
    target.ivPlusLevel = Utils.castView(view, R.id.iv_plus_level, "field 'ivPlusLevel'", ImageView.class);
    ivPlusLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sub_level, "field 'ivSubLevel' and method 'onViewClicked'");
    target.ivSubLevel = Utils.castView(view, R.id.iv_sub_level, "field 'ivSubLevel'", ImageView.class);
    ivSubLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_location, "field 'flLocation' and method 'onViewClicked'");
    target.flLocation = Utils.castView(view, R.id.fl_location, "field 'flLocation'", FrameLayout.class);
    flLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewBg is looked up as a plain View because the activity field needs no more specific type.
    target.llControl = Utils.findRequiredViewAsType(source, R.id.ll_control, "field 'llControl'", LinearLayout.class);
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind a second time throws IllegalStateException, so callers must unbind exactly
    // once.
    MapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding counts as unbound even if a later step fails.
    this.target = null;

    target.mMapView = null;
    target.rootLayout = null;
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
    target.layoutTab = null;
    target.ivImg = null;
    target.tvName = null;
    target.tvTagName = null;
    target.tvDistance = null;
    target.ratingBar = null;
    target.tvScore = null;
    target.llDetail = null;
    target.tvDuration = null;
    target.ivPlusLevel = null;
    target.ivSubLevel = null;
    target.flLocation = null;
    target.llControl = null;
    target.viewBg = null;

    // Each anonymous listener holds the activity through the captured target, so removing it stops
    // the view from keeping the activity alive.
    llDetailView.setOnClickListener(null);
    llDetailView = null;
    ivPlusLevelView.setOnClickListener(null);
    ivPlusLevelView = null;
    ivSubLevelView.setOnClickListener(null);
    ivSubLevelView = null;
    flLocationView.setOnClickListener(null);
    flLocationView = null;
  }
}
