// Stand-in for the RecyclerView adapter library's load-more module (not served here): the row at
// the end of the list that asks its listener for the next page when the list is at its end (it
// can scroll no further down once the row is shown, or is scrolled there), and shows
// complete / loading / end / fail through the load-more view.
package com.chad.library.adapter.base.module;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BaseLoadMoreModule {

    private final BaseQuickAdapter<?, ?> adapter;
    private BaseLoadMoreView loadMoreView;
    private OnLoadMoreListener listener;
    private boolean enabled;
    private int status = BaseLoadMoreView.STATUS_COMPLETE;
    private RecyclerView recyclerView;
    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            loadIfAtEnd();
        }
    };

    public BaseLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> adapter) {
        this.adapter = adapter;
    }

    /** Sets the view of the load-more row. */
    public void setLoadMoreView(@NonNull BaseLoadMoreView view) {
        this.loadMoreView = view;
    }

    @Nullable
    public BaseLoadMoreView getLoadMoreView() {
        return loadMoreView;
    }

    /** Sets the listener asked for the next page. A listener turns load-more on, null turns it off. */
    public void setOnLoadMoreListener(@Nullable OnLoadMoreListener listener) {
        boolean had = hasLoadMoreView();
        this.listener = listener;
        setEnabled(listener != null, had);
    }

    /** Turns load-more on or off; off removes the row. */
    public void setEnableLoadMore(boolean enable) {
        setEnabled(enable, hasLoadMoreView());
    }

    private void setEnabled(boolean enable, boolean had) {
        enabled = enable;
        if (enable) {
            status = BaseLoadMoreView.STATUS_COMPLETE;
        }
        if (had != hasLoadMoreView()) {
            adapter.notifyDataSetChanged();
        }
    }

    /** The page was loaded: more may follow. */
    public void loadMoreComplete() {
        setStatus(BaseLoadMoreView.STATUS_COMPLETE);
    }

    /** There is nothing more to load. */
    public void loadMoreEnd() {
        setStatus(BaseLoadMoreView.STATUS_END);
    }

    /** Loading the page failed; a click on the row retries. */
    public void loadMoreFail() {
        setStatus(BaseLoadMoreView.STATUS_FAIL);
    }

    /** Whether a page is being loaded. */
    public boolean isLoading() {
        return status == BaseLoadMoreView.STATUS_LOADING;
    }

    /**
     * Asks the listener for the next page now, as reaching the end of the list does. Does nothing
     * while a page loads, after the end, or with load-more off.
     */
    public void loadMoreToLoading() {
        if (!hasLoadMoreView() || status == BaseLoadMoreView.STATUS_LOADING
                || status == BaseLoadMoreView.STATUS_END) {
            return;
        }
        setStatus(BaseLoadMoreView.STATUS_LOADING);
        listener.onLoadMore();
    }

    /** Whether the list ends with the load-more row. */
    public boolean hasLoadMoreView() {
        return loadMoreView != null && listener != null && enabled && !adapter.getData().isEmpty();
    }

    /** The list that shows the adapter: its scrolling to the end asks for the next page. */
    public void attach(@Nullable RecyclerView view) {
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        recyclerView = view;
        if (view != null) {
            view.addOnScrollListener(scrollListener);
        }
    }

    /** Binds the row: shows the state; once laid out, loads if the list is at its end. */
    public void bind(@NonNull final BaseViewHolder holder) {
        if (loadMoreView == null) {
            return;
        }
        loadMoreView.showStatus(holder, status);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == BaseLoadMoreView.STATUS_FAIL) {
                    loadMoreToLoading();
                }
            }
        });
        if (status == BaseLoadMoreView.STATUS_COMPLETE) {
            // Checked after the bind, not inside the list's layout pass.
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    loadIfAtEnd();
                }
            });
        }
    }

    /** Asks for the next page when idle and the list can scroll no further down. */
    private void loadIfAtEnd() {
        if (status != BaseLoadMoreView.STATUS_COMPLETE || !hasLoadMoreView()) {
            return;
        }
        if (recyclerView != null && recyclerView.canScrollVertically(1)) {
            return;
        }
        loadMoreToLoading();
    }

    private void setStatus(int newStatus) {
        status = newStatus;
        if (hasLoadMoreView()) {
            adapter.notifyItemChanged(adapter.getItemCount() - 1);
        }
    }
}
