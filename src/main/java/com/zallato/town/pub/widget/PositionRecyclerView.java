package com.zallato.town.pub.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that can bring an item to its top edge (the date picker scrolls the chosen month
 * to the top).
 */
public class PositionRecyclerView extends RecyclerView {

    public PositionRecyclerView(Context context) {
        super(context);
    }

    public PositionRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PositionRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Scrolls so that the item at position is the first one shown. Positions outside the adapter
     * are ignored.
     */
    public void moveToPosition(int position) {
        if (getAdapter() == null || position < 0 || position >= getAdapter().getItemCount()) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        if (manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
    }
}
