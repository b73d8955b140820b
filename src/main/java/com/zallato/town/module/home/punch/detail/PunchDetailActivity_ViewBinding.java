/*
 * Wires the punch-detail activity's layout into its fields and click handling. The constructor
 * looks up every required view by id under a root view, casts it to the field's type and assigns
 * it on the activity. It also attaches a debouncing click listener to seven views, and all seven
 * forward to the activity's single onViewClicked. Those seven views are also kept in fields here
 * so that unbind can later detach their listeners. unbind clears the activity's view fields and
 * listeners, and it throws if called a second time.
 */
package com.zallato.town.module.home.punch.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PunchDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which also uses it as the marker that bindings were already
   * released.
   */
  private PunchDetailActivity target;

  /**
   * Each of these View fields exists only so unbind can remove the click listener from a clickable
   * view; views without listeners need no reference here.
   */
  private View commonIvToolbarRightView;

  private View llCommentView;

  private View llLoveView;

  private View viewBgView;

  private View viewMenuBgView;

  private View llShareView;

  private View llDeleteView;

  @UiThread
  public PunchDetailActivity_ViewBinding(PunchDetailActivity target) {
    // The decor view is the window's root, so ids are searched across the whole activity window;
    // the content view must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PunchDetailActivity_ViewBinding(final PunchDetailActivity target, View source) {
    this.target = target;

    // findRequiredView throws an IllegalStateException naming the quoted field when the id is
    // absent, so a layout missing any of these ids fails here rather than with a later
    // NullPointerException.
    target.commonViewStatusBar = Utils.findRequiredView(source, R.id.common_view_status_bar, "field 'commonViewStatusBar'");
    target.commonIvToolbarLeft = Utils.findRequiredViewAsType(source, R.id.common_iv_toolbar_left, "field 'commonIvToolbarLeft'", ImageView.class);
    target.commonTvToolbarLeft = Utils.findRequiredViewAsType(source, R.id.common_tv_toolbar_left, "field 'commonTvToolbarLeft'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.tvTitleName = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tvTitleName'", TextView.class);
    target.tvTitleTime = Utils.findRequiredViewAsType(source, R.id.tv_title_time, "field 'tvTitleTime'", TextView.class);
    // The view is fetched once as a plain View and kept, then castView checks its type for the
    // field, so the same instance gets the listener now and is unhooked in unbind.
    commonIvToolbarRightView = Utils.findRequiredView(source, R.id.common_iv_toolbar_right, "field 'commonIvToolbarRight' and method 'onViewClicked'");
    target.commonIvToolbarRight = Utils.castView(commonIvToolbarRightView, R.id.common_iv_toolbar_right, "field 'commonIvToolbarRight'", ImageView.class);
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables, so a quick
    // double tap reaches onViewClicked once.
    commonIvToolbarRightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call this same method, so onViewClicked must branch on v's id to
        // tell the toolbar button, comment, love, both backgrounds, share and delete apart.
        target.onViewClicked(v);
      }
    });
    target.commonRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recycler_view, "field 'commonRecyclerView'", RecyclerView.class);
    llCommentView = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
    target.llComment = Utils.castView(llCommentView, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    llCommentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivImg3 = Utils.findRequiredViewAsType(source, R.id.iv_img_3, "field 'ivImg3'", CircleImageView.class);
    target.ivImg2 = Utils.findRequiredViewAsType(source, R.id.iv_img_2, "field 'ivImg2'", CircleImageView.class);
    target.ivImg1 = Utils.findRequiredViewAsType(source, R.id.iv_img_1, "field 'ivImg1'", CircleImageView.class);
    target.ivLove = Utils.findRequiredViewAsType(source, R.id.iv_love, "field 'ivLove'", ImageView.class);
    target.tvLoveNum = Utils.findRequiredViewAsType(source, R.id.tv_love_num, "field 'tvLoveNum'", TextView.class);
    llLoveView = Utils.findRequiredView(source, R.id.ll_love, "field 'llLove' and method 'onViewClicked'");
    target.llLove = Utils.castView(llLoveView, R.id.ll_love, "field 'llLove'", LinearLayout.class);
    llLoveView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewBgView = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg' and method 'onViewClicked'");
    // Assigned without a cast because the field is a plain View; viewMenuBg below is handled the
    // same way.
    target.viewBg = viewBgView;
    viewBgView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.llCommentInput = Utils.findRequiredViewAsType(source, R.id.ll_comment_input, "field 'llCommentInput'", LinearLayout.class);
    viewMenuBgView = Utils.findRequiredView(source, R.id.view_menu_bg, "field 'viewMenuBg' and method 'onViewClicked'");
    target.viewMenuBg = viewMenuBgView;
    viewMenuBgView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    llShareView = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(llShareView, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    llShareView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    llDeleteView = Utils.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onViewClicked'");
    target.llDelete = Utils.castView(llDeleteView, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    llDeleteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining views only receive fields; they get no listener and need no entry in unbind's
    // listener cleanup.
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.ll_menu, "field 'llMenu'", LinearLayout.class);
    target.commonLayoutSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.common_layout_swipe_refresh, "field 'commonLayoutSwipeRefresh'", SmartRefreshLayout.class);
    target.ivVVip = Utils.findRequiredViewAsType(source, R.id.iv_v_vip, "field 'ivVVip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PunchDetailActivity target = this.target;
    // A second call throws instead of silently nulling fields, so a double release shows up at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the guard above trips on any later call.
    this.target = null;

    target.commonViewStatusBar = null;
    target.commonIvToolbarLeft = null;
    target.commonTvToolbarLeft = null;
    target.ivHeader = null;
    target.tvTitleName = null;
    target.tvTitleTime = null;
    target.commonIvToolbarRight = null;
    target.commonRecyclerView = null;
    target.llComment = null;
    target.ivImg3 = null;
    target.ivImg2 = null;
    target.ivImg1 = null;
    target.ivLove = null;
    target.tvLoveNum = null;
    target.llLove = null;
    target.viewBg = null;
    target.etComment = null;
    target.tvSend = null;
    target.llCommentInput = null;
    target.viewMenuBg = null;
    target.llShare = null;
    target.llDelete = null;
    target.llMenu = null;
    target.commonLayoutSwipeRefresh = null;
    target.ivVVip = null;

    // Removing the listeners drops the anonymous classes, each of which captures target, so the
    // released views no longer reference the activity.
    commonIvToolbarRightView.setOnClickListener(null);
    commonIvToolbarRightView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    llLoveView.setOnClickListener(null);
    llLoveView = null;
    viewBgView.setOnClickListener(null);
    viewBgView = null;
    viewMenuBgView.setOnClickListener(null);
    viewMenuBgView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
  }
}
