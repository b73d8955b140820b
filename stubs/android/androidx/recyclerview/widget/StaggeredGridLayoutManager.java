// Stand-in for AndroidX's StaggeredGridLayoutManager (not served here): says that the RecyclerView lays its
// items out in span columns (rows, horizontally), each item going under the shortest column.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;
    public static final int GAP_HANDLING_NONE = 0;
    @Deprecated
    public static final int GAP_HANDLING_LAZY = 1;
    public static final int GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS = 2;

    private int mSpanCount;
    private int mOrientation;
    private boolean mReverseLayout;
    private int mGapStrategy = GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        mOrientation = orientation;
        setSpanCount(spanCount);
    }

    public void setSpanCount(int spanCount) {
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        mSpanCount = spanCount;
        requestLayout();
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation.");
        }
        mOrientation = orientation;
        requestLayout();
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setGapStrategy(int gapStrategy) {
        // Any value is taken; AndroidX throws IllegalArgumentException unless it is
        // GAP_HANDLING_NONE or GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS.
        mGapStrategy = gapStrategy;
        requestLayout();
    }

    @Override
    boolean isPlainLayout() {
        return true;
    }

    @Override
    int plainOrientation() {
        return mOrientation;
    }

    @Override
    int plainSpanCount() {
        return mSpanCount;
    }

    @Override
    boolean plainStaggered() {
        return true;
    }

    @Override
    boolean plainFullSpan(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParams && ((LayoutParams) lp).isFullSpan();
    }

    @Override
    boolean plainReverse() {
        // Always false, as nothing sets mReverseLayout here; AndroidX has setReverseLayout.
        return mReverseLayout;
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Reports all of dx as consumed without moving anything; AndroidX scrolls the children and
        // returns only the distance it could move.
        return mOrientation == HORIZONTAL ? dx : 0;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return mOrientation == VERTICAL ? dy : 0;
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPositionWithOffset(position, offset);
        }
    }

    private int[] fill(int[] into, int value) {
        int[] out = into == null ? new int[mSpanCount] : into;
        for (int i = 0; i < out.length; i++) {
            out[i] = value;
        }
        return out;
    }

    private int[] perSpan(int[] into, boolean first, boolean completely) {
        // An into array shorter than mSpanCount is accepted; AndroidX throws
        // IllegalArgumentException for it.
        int[] out = fill(into, RecyclerView.NO_POSITION);
        if (mRecyclerView == null) {
            return out;
        }
        int firstSeen = findVisible(true, completely);
        int lastSeen = findVisible(false, completely);
        if (firstSeen == RecyclerView.NO_POSITION) {
            return out;
        }
        for (int position = firstSeen; position <= lastSeen; position++) {
            View child = findViewByPosition(position);
            int span = ((RecyclerView.LayoutParams) child.getLayoutParams()).mSpanIndex;
            if (span < out.length && (out[span] == RecyclerView.NO_POSITION || !first)) {
                out[span] = position;
            }
        }
        return out;
    }

    public int[] findFirstVisibleItemPositions(int[] into) {
        return perSpan(into, true, false);
    }

    public int[] findLastVisibleItemPositions(int[] into) {
        return perSpan(into, false, false);
    }

    public int[] findFirstCompletelyVisibleItemPositions(int[] into) {
        return perSpan(into, true, true);
    }

    public int[] findLastCompletelyVisibleItemPositions(int[] into) {
        return perSpan(into, false, true);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        if (mOrientation == HORIZONTAL) {
            return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
        return new LayoutParams(c, attrs);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) lp);
        }
        return new LayoutParams(lp);
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    /** An item's layout params; a full-span item takes the whole row under the longest column. */
    public static class LayoutParams extends RecyclerView.LayoutParams {
        public static final int INVALID_SPAN_ID = -1;
        private boolean mFullSpan;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(RecyclerView.LayoutParams source) {
            super(source);
        }

        public boolean isFullSpan() {
            // Always false, as nothing sets mFullSpan here; AndroidX has setFullSpan.
            return mFullSpan;
        }

        public final int getSpanIndex() {
            return mSpanIndex;
        }
    }
}
