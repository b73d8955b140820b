// Stand-in for the refresh layout library's all-in-one listener (not served here): refresh, load
// more, and the header's moves, each doing nothing until overridden.
package com.scwang.smart.refresh.layout.simple;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class SimpleMultiListener implements OnLoadMoreListener {

    /** A refresh started. */
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    /** The header was let go: height is its height, maxDragHeight the furthest pull. */
    public void onHeaderReleased(RefreshHeader header, int height, int maxDragHeight) {
    }

    /**
     * The header moved: percent is offset / height, isDragging whether a finger pulls it. On a
     * release it comes once more with isDragging false and the last offset, then with offset 0 when
     * it is closed.
     */
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }
}
