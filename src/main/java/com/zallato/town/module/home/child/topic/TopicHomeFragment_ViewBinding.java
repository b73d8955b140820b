/*
 * Attaches the recycler view and refresh layout found in a fragment's root view to the fragment's
 * two bound fields, and clears them again on unbind. The constructor must run before those fields
 * are used, and unbind can run only once.
 */
package com.zallato.town.module.home.child.topic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;

public class TopicHomeFragment_ViewBinding implements Unbinder {
  private TopicHomeFragment target;

  @UiThread
  public TopicHomeFragment_ViewBinding(TopicHomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has another type. The quoted
    // field name is used only in that error message.
    target.commonRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recycler_view, "field 'commonRecyclerView'", RecyclerView.class);
    target.commonLayoutSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.common_layout_swipe_refresh, "field 'commonLayoutSwipeRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicHomeFragment target = this.target;
    // A second unbind call fails here because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds on to views from a layout that has
    // been torn down.
    target.commonRecyclerView = null;
    target.commonLayoutSwipeRefresh = null;
  }
}
