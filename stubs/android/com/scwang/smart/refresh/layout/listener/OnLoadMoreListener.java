// Stand-in for the refresh layout library's load-more listener (not served here): told when the
// content is pulled up past its end. The first commit names it m.e_2.
package com.scwang.smart.refresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
