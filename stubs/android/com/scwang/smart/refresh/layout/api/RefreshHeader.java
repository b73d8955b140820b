// Stand-in for the refresh layout library's header API (not served here): the view shown above the
// content while it is pulled and while it refreshes, told of each move and state change. The first
// commit also names it l.d_2, refreshapi.RefreshHeaderApi, refresh.RefreshHeaderApi and
// refresh.RefreshHeader.
package com.scwang.smart.refresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public interface RefreshHeader {

    /** The header's view. */
    @NonNull
    View getView();

    /** How the header moves with the pull. */
    @NonNull
    SpinnerStyle getSpinnerStyle();

    /** Theme colours of the layout; the first is the background. */
    void setPrimaryColors(int... colors);

    /** Set up in layout: height is the header's height, maxDragHeight the furthest pull. */
    void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight);

    /**
     * Moved: percent is offset / height (1 = pulled to the refresh point), isDragging whether a
     * finger pulls it.
     */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** Let go past the refresh point: the refresh starts. */
    void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight);

    /** The refresh has started and the header stays open. */
    void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight);

    /** The refresh is over; returns how long (ms) the header stays before it closes. */
    int onFinish(@NonNull RefreshLayout layout, boolean success);

    /** Pulled sideways (only when isSupportHorizontalDrag() says so). */
    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    /** Whether the header follows sideways pulls. */
    boolean isSupportHorizontalDrag();

    /** The layout's state changed from oldState to newState. */
    void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
