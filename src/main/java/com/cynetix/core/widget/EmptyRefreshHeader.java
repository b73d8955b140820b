/*
 * Refresh header that only takes up space. It inflates the same header layout as
 * CustomRefreshHeader with a 60 dp minimum height, but keeps no references to its children and
 * reacts to no callback. Drag, state and color events are ignored, so the layout shows only what
 * its XML sets, and onFinish returns 0, so the refresh layout does not wait after a refresh ends.
 */
package com.cynetix.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.cynetix.core.R;

public class EmptyRefreshHeader extends LinearLayout implements com.scwang.smart.refresh.layout.api.RefreshHeader {

    public EmptyRefreshHeader(Context context) {
        this(context,null);
    }

    public EmptyRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public EmptyRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.layout_refresh_header, this);
        setMinimumHeight(com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(60));
    }


    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }


    @Override
    public com.scwang.smart.refresh.layout.constant.SpinnerStyle getSpinnerStyle() {
        // Same spinner style value as CustomRefreshHeader, so swapping one header for the other
        // keeps the same spinner behaviour.
        return com.scwang.smart.refresh.layout.constant.SpinnerStyle.d;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

    }


    @Override
    public int onFinish(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout, boolean success) {
        // No finish delay, unlike the 500 ms that CustomRefreshHeader returns.
        return 0;
    }


    @Override
    public void setPrimaryColors(int ... colors) {
    }

    @Override
    public void onStateChanged(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }

    @Override
    public void onReleased(com.scwang.smart.refresh.layout.api.RefreshLayout layout, int height, int maxDragHeight) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStartAnimator(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout layout, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public void onInitialized(com.scwang.smart.refresh.layout.api.RefreshKernel kernel, int height, int maxDragHeight) {

    }
}
