// Stand-in for the RecyclerView adapter library's load-more row (not served here): a subclass
// gives the row's layout (getRootView) and its four state views (getLoadComplete, getLoadEndView,
// getLoadFailView, getLoadingView); the row shows the one that matches the load-more state.
package com.chad.library.adapter.base.loadmore;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public abstract class BaseLoadMoreView {

    /** Load-more states. */
    public static final int STATUS_COMPLETE = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_FAIL = 2;
    public static final int STATUS_END = 3;

    /** The view shown when a page has been loaded (more may follow). */
    @NonNull
    public abstract View getLoadComplete(@NonNull BaseViewHolder holder);

    /** The view shown when there is nothing more. */
    @NonNull
    public abstract View getLoadEndView(@NonNull BaseViewHolder holder);

    /** The view shown when loading the next page failed. */
    @NonNull
    public abstract View getLoadFailView(@NonNull BaseViewHolder holder);

    /** The view shown while the next page loads. */
    @NonNull
    public abstract View getLoadingView(@NonNull BaseViewHolder holder);

    /** The row's root view, made for parent but not attached to it. */
    @NonNull
    public abstract View getRootView(@NonNull ViewGroup parent);

    /** Shows the state view of status and hides the other three. */
    public void showStatus(@NonNull BaseViewHolder holder, int status) {
        getLoadComplete(holder).setVisibility(status == STATUS_COMPLETE ? View.VISIBLE : View.GONE);
        getLoadingView(holder).setVisibility(status == STATUS_LOADING ? View.VISIBLE : View.GONE);
        getLoadFailView(holder).setVisibility(status == STATUS_FAIL ? View.VISIBLE : View.GONE);
        getLoadEndView(holder).setVisibility(status == STATUS_END ? View.VISIBLE : View.GONE);
    }
}
