package com.zallato.town.pub.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Even gaps between the cells of a staggered (or plain) grid: every cell gets the same space on
 * each side, and the outer edges get the same space as the gaps between columns.
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Context context;
    private final float interval;
    private final int spanCount;

    /**
     * @param interval  the gap in pixels
     * @param spanCount the number of columns
     */
    public StaggeredDividerItemDecoration(Context context, float interval, int spanCount) {
        this.context = context;
        this.interval = interval;
        this.spanCount = Math.max(1, spanCount);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanIndex = position % spanCount;
        boolean fullSpan = false;
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            spanIndex = params.getSpanIndex();
            fullSpan = params.isFullSpan();
        }
        int gap = (int) interval;
        if (fullSpan) {
            outRect.set(0, 0, 0, gap);
            return;
        }
        // Each cell carries its share of the column gaps, so all columns come out equally wide.
        outRect.left = gap - spanIndex * gap / spanCount;
        outRect.right = (spanIndex + 1) * gap / spanCount;
        outRect.top = position < spanCount ? gap : 0;
        outRect.bottom = gap;
    }
}
