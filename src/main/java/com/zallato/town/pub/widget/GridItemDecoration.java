package com.zallato.town.pub.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Edge rows get a quarter gap on their inner side only, and inner rows a quarter on each side, so
 * rows are vSpace/2 apart. Edge columns get half a gap on their inner side and inner columns a
 * quarter on each side, so the cells of a row keep the same width.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int hSpace;
    private int vSpace;
    private boolean isHorizontalGrid; //横竖向交差

    public GridItemDecoration(boolean isHorizontalGrid, int hSpace, int vSpace) {
        this.isHorizontalGrid = isHorizontalGrid;
        this.hSpace = hSpace;
        this.vSpace = vSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect,
                               @NonNull View view,
                               @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager lm = (GridLayoutManager) parent.getLayoutManager();
            int dataCount = parent.getAdapter().getItemCount();
            int pos = parent.getChildAdapterPosition(view); //从0开始
            int spanCount, panelCount;
            int inCol, inRow;
            // Example: 7 items with span 3 give panelCount 3 (rounded up), and pos 4 falls at
            // inCol 1, inRow 1.
            if (isHorizontalGrid) {
                spanCount = lm.getSpanCount();
                int remainder = dataCount % spanCount;
                panelCount = dataCount / spanCount;
                panelCount = remainder > 0 ? (panelCount + 1) : panelCount; //行
                inCol = pos % spanCount; //从0开始
                inRow = pos / spanCount; //从0开始
            } else {
                panelCount = lm.getSpanCount();
                int remainder = dataCount % panelCount; //多余
                spanCount = dataCount / panelCount; //列
                spanCount = remainder > 0 ? (spanCount + 1) : spanCount;
                inCol = pos / panelCount; //从0开始
                inRow = pos % panelCount; //从0开始
            }

            //--- 调整 v
            if (inCol == 0) { //1st
                outRect.bottom = this.vSpace / 4;
                outRect.top = 0;
            } else {
                spanCount -= 1; //因为从0开始
                //中间与最后一行间距一致
                if (inCol != spanCount) {
                    outRect.top = vSpace / 4;
                    outRect.bottom = vSpace / 4;
                } else { //last
                    outRect.top = this.vSpace / 4;
                    outRect.bottom = 0;
                }
            }

            //--- 调整 h
            if (inRow == 0) { //1st
                outRect.left = 0;
                outRect.right = this.hSpace / 2;
            } else {
                panelCount -= 1; //从0开始
                if (inRow != panelCount) {
                    outRect.left = hSpace / 4;
                    outRect.right = hSpace / 4;
                } else { //last
                    outRect.right = 0;
                    outRect.left = this.hSpace / 2;
                }
            }

        } else {
            int itemCount = parent.getAdapter().getItemCount();
            // An empty adapter leaves outRect untouched.
            if (itemCount <= 0) return;
            int pos = parent.getChildAdapterPosition(view);
            // A view with no adapter position (-1) takes the middle branch.
            if (pos == 0) {
                outRect.left = hSpace / 2;
                outRect.bottom = vSpace / 2;
            } else if (pos == itemCount - 1) {
                outRect.right = hSpace / 2;
                outRect.top = vSpace / 2;
            } else {
                outRect.left = hSpace / 4;
                outRect.right = hSpace / 4;
                outRect.bottom = vSpace / 4;
                outRect.top = vSpace / 4;
            }
        }
    }
}
