// Stand-in for the RecyclerView adapter library's load-more marker (not served here): an adapter
// that implements it gets a load-more module (BaseQuickAdapter.getLoadMoreModule()).
package com.chad.library.adapter.base.module;

public interface LoadMoreModule {
}
