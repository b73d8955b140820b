// Stand-in for the RecyclerView adapter library's load-more listener (not served here): asked for
// the next page. The first commit also names it listener.OnLoadMoreListener and f.k_2.
package com.chad.library.adapter.base.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
