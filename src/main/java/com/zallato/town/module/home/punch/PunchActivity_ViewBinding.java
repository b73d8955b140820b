/*
 * Binds the activity's layout views into its fields and wires eight of them to one click handler,
 * then undoes both on unbind. A constructor looks up each id under a root view, failing fast if an
 * id is absent or of the wrong type, and stores the result in the matching activity field.
 * Clickable views are also kept in this object so their listeners can be removed later. The holder
 * must call unbind once, after which the activity's view fields are null and clicks no longer
 * reach it.
 */
package com.zallato.town.module.home.punch;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zallato.town.R;
import com.zallato.town.pub.widget.SuperViewPager;
import com.zallato.town.pub.widget.redit.REditText;

public class PunchActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is null after unbind, which is how a second unbind is detected.
   */
  private PunchActivity target;

  /**
   * Clickable views are kept here only so unbind can clear their listeners, because by then the
   * activity's own fields for them have already been nulled.
   */
  private View tvTopicView;
  private View llChooseView;
  private View ivDeleteView;
  private View tvSendView;
  private View viewBgView;
  private View ivSearchView;
  private View ivCancelDetailView;
  private View ivCancelDetailTopicView;

  @UiThread
  public PunchActivity_ViewBinding(PunchActivity target) {
    // The window's decor view is used as the root, so ids are searched across the whole window;
    // the content view must already be set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view is the root searched for every id, so an id outside that tree counts as
   * missing.
   */
  @UiThread
  public PunchActivity_ViewBinding(final PunchActivity target, View source) {
    // Stored first so that unbind can later reach the activity whose fields are filled below.
    this.target = target;

    // Each required lookup throws, naming the field in its message, if the id is not under source;
    // the AsType form also fails if the view is not of the given class.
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
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", REditText.class);
    target.tvTitleNum = Utils.findRequiredViewAsType(source, R.id.tv_title_num, "field 'tvTitleNum'", TextView.class);
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // Reused for each clickable view, which is found once, cast into its field, kept for unbind
    // and then given a listener.
    View view;
    // The description names both the field and the method, so a missing id also reports which
    // click handler would have been lost.
    view = Utils.findRequiredView(source, R.id.tv_topic, "field 'tvTopic' and method 'onViewClicked'");
    target.tvTopic = Utils.castView(view, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    tvTopicView = view;
    // The debouncing listener drops rapid repeat clicks. All eight listeners call the same
    // onViewClicked with the clicked view, so the activity has to tell them apart, for example by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvChooseHint = Utils.findRequiredViewAsType(source, R.id.tv_choose_hint, "field 'tvChooseHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose, "field 'llChoose' and method 'onViewClicked'");
    target.llChoose = Utils.castView(view, R.id.ll_choose, "field 'llChoose'", LinearLayout.class);
    llChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    target.tvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'tvPraiseNum'", TextView.class);
    target.llPraise = Utils.findRequiredViewAsType(source, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
    target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.flChoose = Utils.findRequiredViewAsType(source, R.id.fl_choose, "field 'flChoose'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg' and method 'onViewClicked'");
    // There is no cast here because the field takes a plain View, so a view of any type with this
    // id is accepted.
    target.viewBg = view;
    viewBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutTab = Utils.findRequiredViewAsType(source, R.id.layout_tab, "field 'layoutTab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", SuperViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel_detail, "field 'ivCancelDetail' and method 'onViewClicked'");
    target.ivCancelDetail = Utils.castView(view, R.id.iv_cancel_detail, "field 'ivCancelDetail'", ImageView.class);
    ivCancelDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewDetail = Utils.findRequiredViewAsType(source, R.id.view_detail, "field 'viewDetail'", FrameLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    // This is the last of the eight clickable views; unbind clears their listeners in this same
    // order.
    view = Utils.findRequiredView(source, R.id.iv_cancel_detail_topic, "field 'ivCancelDetailTopic' and method 'onViewClicked'");
    target.ivCancelDetailTopic = Utils.castView(view, R.id.iv_cancel_detail_topic, "field 'ivCancelDetailTopic'", ImageView.class);
    ivCancelDetailTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewDetailTopic = Utils.findRequiredViewAsType(source, R.id.view_detail_topic, "field 'viewDetailTopic'", FrameLayout.class);
  }

  /**
   * CallSuper means that a subclass overriding unbind must still call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be nulled before the activity's view fields are cleared
    // through it.
    PunchActivity target = this.target;
    // Clearing target straight after the check is what makes any later call fail here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to the layout; any use of these fields after
    // unbind meets null.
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
    target.etTitle = null;
    target.tvTitleNum = null;
    target.flTitle = null;
    target.etContent = null;
    target.tvTopic = null;
    target.tvChooseHint = null;
    target.llChoose = null;
    target.ivImg = null;
    target.tvName = null;
    target.tvDesc = null;
    target.llDetail = null;
    target.tvPraiseNum = null;
    target.llPraise = null;
    target.tvPriceUnit = null;
    target.tvPrice = null;
    target.ivDelete = null;
    target.flChoose = null;
    target.tvSend = null;
    target.viewBg = null;
    target.tvTitle = null;
    target.etSearch = null;
    target.ivSearch = null;
    target.layoutTab = null;
    target.viewPager = null;
    target.ivCancelDetail = null;
    target.viewDetail = null;
    target.flContainer = null;
    target.ivCancelDetailTopic = null;
    target.viewDetailTopic = null;

    // Each anonymous listener captures the activity, so it is detached from its view before the
    // reference is dropped. These fields are non-null whenever a constructor finished, since every
    // lookup was required.
    tvTopicView.setOnClickListener(null);
    tvTopicView = null;
    llChooseView.setOnClickListener(null);
    llChooseView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    viewBgView.setOnClickListener(null);
    viewBgView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    ivCancelDetailView.setOnClickListener(null);
    ivCancelDetailView = null;
    ivCancelDetailTopicView.setOnClickListener(null);
    ivCancelDetailTopicView = null;
  }
}
