/*
 * Makes a RecyclerView behave like a pager: a PagerSnapHelper snaps to one item at a time, and
 * this manager reports page events to an OnViewPagerListener. onAttachedToWindow wires up both the
 * snap helper and this child-attach listener. scrollHorizontallyBy records the last scroll delta,
 * which the detach callback uses to tell the listener the scroll direction. When scrolling
 * settles, the snapped item is reported as selected.
 */
package com.zallato.town.pub.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class SnapLinearLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    private OnViewPagerListener mOnViewPagerListener;
    private PagerSnapHelper mPagerSnapHelper;
    /**
     * Last dx passed to scrollHorizontallyBy; it stays 0 until the first horizontal scroll.
     */
    private int mDrift;//位移，用来判断移动方向

    public SnapLinearLayoutManager(Context context) {
        super(context);
        mPagerSnapHelper = new PagerSnapHelper();
    }

    public SnapLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        mPagerSnapHelper = new PagerSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        // Removing before adding keeps this listener registered once if the view is attached to
        // the window again.
        view.removeOnChildAttachStateChangeListener(this);
        view.addOnChildAttachStateChangeListener(this);
        mPagerSnapHelper.attachToRecyclerView(view);
        super.onAttachedToWindow(view);
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        int position = getPosition(view);
        // Item 0 is reported as selected as soon as it is attached, with no scroll needed; isLast
        // is passed as false even for a one-item list.
        if (position == 0) {//第一项添加时通知其被选中
            if (mOnViewPagerListener != null){
                mOnViewPagerListener.onPageSelected(view,position,false);
            }
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {

        // A dx of 0 counts as forward, so a detach before any horizontal scroll reports true.
        if (mDrift >= 0) {
            if (mOnViewPagerListener != null) {
                mOnViewPagerListener.onPageRelease(true, getPosition(view));
            }
        } else {
            if (mOnViewPagerListener != null) {
                mOnViewPagerListener.onPageRelease(false, getPosition(view));
            }
        }
    }

    //滚动状态变化回调
    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View view = mPagerSnapHelper.findSnapView(this);
            int position = getPosition(view);
            if (mOnViewPagerListener != null) {
                // The third argument is true only on the last item: with 5 items, snapping to
                // position 4 reports true.
                mOnViewPagerListener.onPageSelected(view, position, position == getItemCount() - 1);
            }
        }
        super.onScrollStateChanged(state);
    }

    //记录横向滚动的位移
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        this.mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.mOnViewPagerListener = listener;
    }

    @Override
    public boolean canScrollHorizontally() {
        //返回true表示可以横向滑动
        return true;
    }

}
