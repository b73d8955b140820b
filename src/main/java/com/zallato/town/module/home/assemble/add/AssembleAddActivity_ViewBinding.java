/*
 * Connects an AssembleAddActivity's fields and its onViewClicked handler to the views in a layout,
 * and disconnects them in unbind. The constructor finds each required id, casts it to the field
 * type and writes it into the activity; the two option rows and the save button also receive a
 * debounced listener that forwards to onViewClicked. Those three views are kept so that unbind can
 * remove their listeners after nulling every activity field. A second call to unbind throws.
 */
package com.zallato.town.module.home.assemble.add;

import android.view.View;
import android.widget.EditText;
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

public class AssembleAddActivity_ViewBinding implements Unbinder {
  private AssembleAddActivity target;

  /**
   * These are the same views as llChildren, llOlden and tvSave, held only so unbind can detach
   * their listeners.
   */
  private View llChildrenClickView;

  private View llOldenClickView;

  private View tvSaveClickView;

  @UiThread
  public AssembleAddActivity_ViewBinding(AssembleAddActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssembleAddActivity_ViewBinding(final AssembleAddActivity target, View source) {
    this.target = target;

    View view;
    // Any id missing from source, or of the wrong class for the typed lookups, makes binding throw
    // with the quoted description instead of leaving a null field.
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
    target.ivChildren = Utils.findRequiredViewAsType(source, R.id.iv_children, "field 'ivChildren'", ImageView.class);
    // The row, not the image inside it, receives the click; the image is bound separately so the
    // handler can toggle its selected state.
    view = Utils.findRequiredView(source, R.id.ll_children, "field 'llChildren' and method 'onViewClicked'");
    target.llChildren = Utils.castView(view, R.id.ll_children, "field 'llChildren'", LinearLayout.class);
    llChildrenClickView = view;
    // The anonymous listener captures target, keeping the activity reachable from the view until
    // unbind clears it; the debouncing base drops a repeat click made before the previous one is
    // processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivOlden = Utils.findRequiredViewAsType(source, R.id.iv_olden, "field 'ivOlden'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_olden, "field 'llOlden' and method 'onViewClicked'");
    target.llOlden = Utils.castView(view, R.id.ll_olden, "field 'llOlden'", LinearLayout.class);
    llOldenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'svContainer'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    // The save button is both a field, so the activity can disable it, and a click source.
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveClickView = view;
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
    // The local copy lets the method keep using the activity after the field is cleared.
    AssembleAddActivity target = this.target;
    // Guards against a double unbind; the check relies on this.target being cleared on the next
    // line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Must name exactly the fields the constructor set.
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
    target.ivChildren = null;
    target.llChildren = null;
    target.ivOlden = null;
    target.llOlden = null;
    target.etName = null;
    target.svContainer = null;
    target.tvSave = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous classes.
    llChildrenClickView.setOnClickListener(null);
    llChildrenClickView = null;
    llOldenClickView.setOnClickListener(null);
    llOldenClickView = null;
    tvSaveClickView.setOnClickListener(null);
    tvSaveClickView = null;
  }
}
