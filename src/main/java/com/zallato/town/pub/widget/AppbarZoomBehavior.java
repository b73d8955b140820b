/*
 * Pull-to-zoom behaviour for an AppBarLayout in a CoordinatorLayout. A downward touch drag while
 * the app bar is fully expanded or already stretched scales up the iv_img view and pushes the app
 * bar bottom down, and dragging back up shrinks both again. onLayoutChild captures the resting
 * heights, onNestedPreScroll sends each touch delta either to the zoom or to the default
 * scrolling, and onStopNestedScroll reports the final scale and then restores the resting size.
 * That restore is animated unless a fast fling came first, and mTotalDy, mScaleValue and
 * mLastBottom carry the zoom state between these callbacks.
 */
package com.zallato.town.pub.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.zallato.town.R;

/**
 * Function: 处理下拉缩放
 */
public class AppbarZoomBehavior extends AppBarLayout.Behavior {
    private final static float MAX_ZOOM_HEIGHT = 300;//最大放大的高度
    private int mImageViewHeight;//图片的高度
    private View mImageView;//下拉放大的View，这里是一张图片
    private View collapsingToolbarLayout;
    private View flHeaderView;
    private float mScaleValue = 1;
    private int mAppbarHeight;//初始状态下的高度
    /**
     * Positive while stretched; it can go below zero during an upward drag, but the scale is
     * clamped to 1 and recovery ignores non-positive values.
     */
    private float mTotalDy;//拖动的总高度
    /**
     * App bar bottom set by the latest zoom step, used as the start point of the recovery
     * animation.
     */
    private int mLastBottom;
    private boolean isAnimate;
    /**
     * Kept so onNestedPreScroll can skip default scrolling while a recovery animation is running.
     */
    ValueAnimator valueAnimator;
    private OnStopListener onStopListener;

    /**
     * Receives the scale reached at the end of a drag, before recovery resets it to 1.
     */
    public interface OnStopListener {
        void onStop(float scaleValue);
    }

    /**
     * The (Context, AttributeSet) constructor lets CoordinatorLayout create this behaviour from a
     * layout_behavior attribute in XML.
     */
    public AppbarZoomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //初始化
    private void init(AppBarLayout appBarLayout) {
        // Lets the scaled image draw outside the app bar bounds.
        appBarLayout.setClipChildren(false);
        mAppbarHeight = appBarLayout.getHeight();
        mImageView = appBarLayout.findViewById(R.id.iv_img);
        collapsingToolbarLayout = appBarLayout.findViewById(R.id.collapsingToolbarLayout);
        flHeaderView = appBarLayout.findViewById(R.id.fl_header);
        if (mImageView != null) {
            mImageViewHeight = mImageView.getHeight();
        }

    }


    public void setOnStopListener(OnStopListener onStopListener) {
        this.onStopListener = onStopListener;
    }

    //恢复
    private void recovery(final AppBarLayout appBarLayout) {
        // Only a stretched state (mTotalDy > 0) needs restoring; the animator captures the start
        // scale before mScaleValue is reset to 1 below.
        if (mTotalDy > 0) {
            mTotalDy = 0;
            if (isAnimate) {
                valueAnimator = ValueAnimator.ofFloat(mScaleValue, 1).setDuration(220);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (Float) animation.getAnimatedValue();
                        ViewCompat.setScaleX(mImageView, value);
                        ViewCompat.setScaleY(mImageView, value);
                        // Moves the bottom linearly from mLastBottom back to mAppbarHeight, so
                        // with mLastBottom 50 px past rest, the bottom sits 25 px past rest at
                        // fraction 0.5.
                        appBarLayout.setBottom((int) (mLastBottom - (mLastBottom - mAppbarHeight) * animation.getAnimatedFraction()));
                        Log.e("yunq4", "height-->" + (int) (mLastBottom - (mLastBottom - mAppbarHeight) * animation.getAnimatedFraction()));

                    }
                });
                valueAnimator.start();
            } else {
                ViewCompat.setScaleX(mImageView, 1);
                ViewCompat.setScaleY(mImageView, 1);
                appBarLayout.setBottom(mAppbarHeight);
            }
            mScaleValue = 1;
        }
    }

    //执行放大
    private void zoomHeaderImageView(AppBarLayout appBarLayout, int dy) {
        // A downward drag has negative dy, so subtracting grows the total pull distance.
        mTotalDy -= dy;
        // Scale grows by one image height per full image height dragged: with an image of 400 px
        // and a 100 px drag, mTotalDy is 100 and the scale is 1.25.
        mScaleValue = mTotalDy / mImageViewHeight + 1;
        mScaleValue = mScaleValue < 1 ? 1 : mScaleValue;
        ViewCompat.setScaleX(mImageView, mScaleValue);
        ViewCompat.setScaleY(mImageView, mScaleValue);
        // Half the extra image height is added to the app bar, so the same 400 px image at scale
        // 1.25 gives (int)(200 * 0.25) = 50 px.
        int maxHeight = (int) (mImageViewHeight / 2 * (mScaleValue - 1));
        mLastBottom = mAppbarHeight + maxHeight;
        appBarLayout.setBottom(mLastBottom);
        Log.e("yunq", "heightView-->" + collapsingToolbarLayout.getHeight());

    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout abl, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, abl, layoutDirection);
        // Runs after the super layout so the measured heights are available, and re-reads them on
        // every layout pass.
        init(abl);
        return handled;
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {
        // A fling with velocityY above 100 makes the next recovery snap back instead of animating.
        if (velocityY > 100) {
            isAnimate = false;
        }
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        if (mImageView != null && child.getBottom() >= mAppbarHeight && dy < 0 && type == ViewCompat.TYPE_TOUCH) {//拖拽展开图片
            zoomHeaderImageView(child, dy);
        } else if (mImageView != null && child.getBottom() > mAppbarHeight && dy > 0 && type == ViewCompat.TYPE_TOUCH) {//拖拽收缩图片
            // Consuming all of dy keeps the scrolling child still while the stretched header
            // shrinks back.
            consumed[1] = dy;
            zoomHeaderImageView(child, dy);
        } else {
            if (valueAnimator == null || !valueAnimator.isRunning()) {
                super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
            }
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        // Accepts every nested scroll and re-arms animated recovery for the gesture.
        isAnimate = true;
        return true;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        if (onStopListener != null) {
            onStopListener.onStop(mScaleValue);
        }
        recovery(child);
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
    }

}
