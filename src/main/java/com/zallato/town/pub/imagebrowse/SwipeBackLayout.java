/*
 * A FrameLayout that lets the user drag its first child away to close the screen.
 * onInterceptTouchEvent watches a gesture and takes it from the children only once the finger has
 * moved past the touch slop along the chosen axis. onTouchEvent then moves the child by setting
 * its translation and reports each step through notifyProgress. On release it either finishes the
 * hosting Activity or puts the child back and reports 0. The down point is stored in fields shared
 * by both touch methods, so the offset counts from where the finger first went down.
 */
package com.zallato.town.pub.imagebrowse;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A layout whose content can be dragged away (down or up in VERTICAL mode, sideways in
 * HORIZONTAL mode). While dragging it reports the progress to its listener; let go past a quarter
 * of its size it closes its activity, otherwise the content springs back.
 */
public class SwipeBackLayout extends FrameLayout {

    /**
     * Only VERTICAL is tested anywhere in this class, so EDGE, which is the default, behaves
     * exactly like HORIZONTAL.
     */
    public enum DragDirectMode {
        EDGE,
        VERTICAL,
        HORIZONTAL
    }

    /**
     * Share of the layout's height or width a release must reach: on a 1080 px wide layout, 270
     * px.
     */
    private static final float FINISH_RATIO = 0.25f;

    private DragDirectMode dragDirectMode = DragDirectMode.EDGE;
    private OnSwipeBackListener onSwipeBackListener;
    /**
     * System drag threshold in pixels for this display, read once when the view is built.
     */
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragDirectMode(DragDirectMode dragDirectMode) {
        this.dragDirectMode = dragDirectMode;
    }

    public void setOnSwipeBackListener(OnSwipeBackListener onSwipeBackListener) {
        this.onSwipeBackListener = onSwipeBackListener;
    }

    private boolean isVertical() {
        return dragDirectMode == DragDirectMode.VERTICAL;
    }

    /**
     * Only the first child is moved; with no children, onTouchEvent falls back to FrameLayout's
     * handling.
     */
    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // Records the start and returns false below, so the down still reaches the children
            // and taps keep working.
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Only a drag along the chosen axis is taken from the children.
                dragging = isVertical() ? (dy > touchSlop && dy > dx) : (dx > touchSlop && dx > dy);
                // Once this returns true, later events go to onTouchEvent without a fresh down, so
                // the offset there counts from the point stored here, slop included.
                return dragging;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            // Reached only when no child took the down; returning true keeps the rest of the
            // gesture coming here.
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Vertical offsets keep their sign, so the content follows the finger up or down.
                // Horizontal ones are floored at 0: a drag from x 100 to x 40 gives max(0, -60) =
                // 0, so the content never moves left.
                float offset = isVertical() ? ev.getY() - downY : Math.max(0, ev.getX() - downX);
                if (isVertical()) {
                    content.setTranslationY(offset);
                } else {
                    content.setTranslationX(offset);
                }
                notifyProgress(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Uses the translation actually applied by the last move, not the up event's
                // position. For example, with a height of 2000 the threshold is 500, so a
                // translationY of -600 closes the screen.
                float moved = isVertical() ? content.getTranslationY() : content.getTranslationX();
                int size = isVertical() ? getHeight() : getWidth();
                // The size check matters before layout: with size 0 the threshold would be 0, and
                // any release, even without a drag, would close the screen.
                if (size > 0 && Math.abs(moved) >= size * FINISH_RATIO) {
                    finishActivity();
                } else {
                    // Both axes are reset, so the content returns whichever way it moved; the 0
                    // progress lets the listener undo what it changed.
                    content.setTranslationX(0);
                    content.setTranslationY(0);
                    notifyProgress(0);
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void notifyProgress(float offset) {
        if (onSwipeBackListener == null) {
            return;
        }
        int size = isVertical() ? getHeight() : getWidth();
        // Width 1080 with offset -540 gives 0.5; anything past the full size stays at 1, and a
        // size of 0 gives 0 rather than dividing by zero.
        float factor = size <= 0 ? 0 : Math.min(1f, Math.abs(offset) / size);
        onSwipeBackListener.onSwipeProgress(factor, offset);
    }

    private void finishActivity() {
        Context context = getContext();
        // The view's context may be a wrapper around the Activity, so base contexts are followed
        // until an Activity turns up or the chain ends.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).finish();
            ((Activity) context).overridePendingTransition(0, 0);
        }
    }

    public interface OnSwipeBackListener {
        /**
         * factor runs from 0 to 1. In VERTICAL mode xOffset carries the vertical offset, which may
         * be negative, despite its name.
         */
        void onSwipeProgress(float factor, float xOffset);
    }
}
