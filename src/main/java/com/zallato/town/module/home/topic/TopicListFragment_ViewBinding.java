/*
 * ButterKnife binder for TopicListFragment. It looks up the recycler view and the refresh layout
 * under the given root, and each must exist with the matching type. unbind() nulls both fields and
 * throws if called twice.
 */
package com.zallato.town.module.home.topic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zallato.town.R;

public class TopicListFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind(), which is what the later check relies on.
     */
    private TopicListFragment target;

    @UiThread
    public TopicListFragment_ViewBinding(TopicListFragment target, View source) {
        this.target = target;

        // The layout must contain both ids with these widget types, or binding fails when the view
        // is created.
        target.commonRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recycler_view, "field 'commonRecyclerView'", RecyclerView.class);
        target.commonLayoutSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.common_layout_swipe_refresh, "field 'commonLayoutSwipeRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicListFragment target = this.target;
        // Guards against a second unbind().
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonRecyclerView = null;
        target.commonLayoutSwipeRefresh = null;
    }
}
