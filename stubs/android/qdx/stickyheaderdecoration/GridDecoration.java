// Stand-in for the sticky header decoration library's GridDecoration (not served here): NormalDecoration for a grid, where the whole first row of each group gets the room for the group's header.
package qdx.stickyheaderdecoration;

public abstract class GridDecoration extends NormalDecoration {
    private final int itemTotalSize;
    private final int spanCount;

    /** itemTotalSize: how many items the grid has; spanCount: items in a row. */
    public GridDecoration(int itemTotalSize, int spanCount) {
        this.itemTotalSize = itemTotalSize;
        this.spanCount = Math.max(1, spanCount);
    }

    @Override
    protected boolean isHeaderRow(int pos) {
        if (pos >= itemTotalSize && itemTotalSize > 0) {
            return false;
        }
        return pos - groupStart(pos) < spanCount;
    }
}
