// Stand-in for AndroidX's PagerSnapHelper (not served here): snaps the item nearest the middle of the
// RecyclerView to its middle, one page at a time.
package androidx.recyclerview.widget;

import android.view.View;

public class PagerSnapHelper extends SnapHelper {

    public PagerSnapHelper() {
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        RecyclerView rv = layoutManager.mRecyclerView;
        if (rv == null) {
            return out;
        }
        if (layoutManager.canScrollHorizontally()) {
            out[0] = (targetView.getLeft() + targetView.getRight()) / 2 - (rv.getScrollX() + rv.getWidth() / 2);
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = (targetView.getTop() + targetView.getBottom()) / 2 - (rv.getScrollY() + rv.getHeight() / 2);
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        RecyclerView rv = layoutManager.mRecyclerView;
        if (rv == null) {
            return null;
        }
        boolean horizontal = layoutManager.canScrollHorizontally() && !layoutManager.canScrollVertically();
        int center = horizontal ? rv.getScrollX() + rv.getWidth() / 2 : rv.getScrollY() + rv.getHeight() / 2;
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int childCenter = horizontal ? (child.getLeft() + child.getRight()) / 2 : (child.getTop() + child.getBottom()) / 2;
            int distance = Math.abs(childCenter - center);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = child;
            }
        }
        return best;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        View view = findSnapView(layoutManager);
        return view == null ? RecyclerView.NO_POSITION : layoutManager.getPosition(view);
    }
}
