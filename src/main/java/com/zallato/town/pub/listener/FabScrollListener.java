/*
 * Shows or hides a floating action button as a list's scroll state changes, passing each decision
 * to the callback given at construction. Touch-dragging hides it and coming to rest shows it.
 */
package com.zallato.town.pub.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zallato.town.pub.listener.FabVisibilityCallback;

public class FabScrollListener extends RecyclerView.OnScrollListener {

    private FabVisibilityCallback listener;
    private int lastScrollState = RecyclerView.SCROLL_STATE_IDLE;
    private boolean visible = true;

    public FabScrollListener(FabVisibilityCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Settling, the fling after the finger lifts, matches neither branch, so the button stays
        // hidden until scrolling stops.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            listener.onShow();
        } else if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
            listener.onHide();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
