/*
 * Adds space pixels to the right of and below every item, and adds nothing to the left or top.
 */
package com.zallato.town.pub.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TicketSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public TicketSpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = space;
        outRect.bottom = space;
    }
}
