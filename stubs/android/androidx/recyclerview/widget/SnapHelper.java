// Stand-in for AndroidX's SnapHelper (not served here): when a drag of its RecyclerView ends, scrolls so that
// the view it picks sits where it says.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class SnapHelper {
    RecyclerView mRecyclerView;

    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        if (mRecyclerView == recyclerView) {
            return;
        }
        if (mRecyclerView != null) {
            mRecyclerView.mSnapHelper = null;
        }
        mRecyclerView = recyclerView;
        if (recyclerView != null) {
            if (recyclerView.mSnapHelper != null) {
                throw new IllegalStateException("An instance of OnFlingListener already set.");
            }
            recyclerView.mSnapHelper = this;
        }
    }

    public abstract int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView);

    public abstract View findSnapView(RecyclerView.LayoutManager layoutManager);

    public abstract int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY);

    void snapNow() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView == null ? null : mRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        View view = findSnapView(layoutManager);
        if (view == null) {
            return;
        }
        int[] distance = calculateDistanceToFinalSnap(layoutManager, view);
        if (distance[0] != 0 || distance[1] != 0) {
            // Jumps with scrollBy, where AndroidX animates the snap with smoothScrollBy; attaching
            // here also does not snap at once, as AndroidX does.
            mRecyclerView.scrollBy(distance[0], distance[1]);
        }
    }
}
