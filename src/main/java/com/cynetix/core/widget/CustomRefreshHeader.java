/*
 * Pull-to-refresh header for the refresh layout library that shows one image through three stages.
 * While the pull is below full height, onMoving picks a numbered still frame by pull percentage.
 * At full height it plays anim_pull_down once, and when the state becomes Refreshing,
 * onStateChanged switches to anim_refresh. onFinish hides the image and stops both animations, and
 * PullDownToRefresh shows it again on the next pull; the animation fields and the started flag are
 * shared across these callbacks.
 */
package com.cynetix.core.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.cynetix.core.R;

/**
 * @description 项目下拉刷新自定义头部
 */
public class CustomRefreshHeader extends LinearLayout implements com.scwang.smart.refresh.layout.api.RefreshHeader {

    private LinearLayout rootLayout;

    private ImageView refreshImage;//头部界面的图片
    private AnimationDrawable pullAnimation;//下拉动画
    private AnimationDrawable refreshAnimation;//正在刷新动画
    /**
     * True while anim_pull_down is playing. Cleared when the pull drops below 1 or in onFinish, so the
     * animation restarts on the next full pull.
     */
    private boolean pullAnimationStarted=false;

    public CustomRefreshHeader(Context context) {
        this(context,null);
    }

    public CustomRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // inflate attaches the layout to this LinearLayout and returns this, so the lookups search
        // the inflated children.
        View headView = inflate(context, R.layout.layout_refresh_header, this);
        rootLayout = headView.findViewById(R.id.ll_root);
        refreshImage=headView.findViewById(R.id.iv_refresh_header);
        // 60 dp minimum height, converted to pixels by the library's helper.
        setMinimumHeight(com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(60));
    }



    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
        if(percent<1.0f){
            @SuppressLint("DiscouragedApi")
            int id= getContext().getResources().getIdentifier("ic_pull_"+(int) (1000*percent/38),"drawable",getContext().getPackageName());
            refreshImage.setImageResource(id);
            if(pullAnimationStarted){
                pullAnimationStarted=false;
            }
        }
        // The flag keeps repeated move events at or past full pull from restarting the animation
        // on every call.
        if(percent>=1&&!pullAnimationStarted){
           refreshImage.setImageResource(R.drawable.anim_pull_down);
            // The cast assumes anim_pull_down is an animation-list; the reference is kept so
            // onFinish can stop it.
            pullAnimation= (AnimationDrawable) refreshImage.getDrawable();
            pullAnimation.start();
            pullAnimationStarted=true;
        }
    }


    @Override
    public int onFinish(com.scwang.smart.refresh.layout.api.RefreshLayout layout, boolean success) {
        refreshImage.setVisibility(INVISIBLE);
        if(pullAnimation!=null&&pullAnimation.isRunning()){
            pullAnimation.stop();
        }
        if(refreshAnimation!=null&&refreshAnimation.isRunning()){
            refreshAnimation.stop();
        }
        pullAnimationStarted =false;
        // 500 is handed back to the refresh layout as its finish delay in milliseconds.
        return 500;
    }

    @Override
    public void setPrimaryColors(int ... colors) {
        // Only the first color is used, for the root background; an empty array leaves the
        // background unchanged.
        if (colors.length > 0) {
            rootLayout.setBackgroundColor(colors[0]);
        }
    }

    /**
     * 刷新数据状态
     * @param layout
     * @param oldState 原状态
     * @param newState 新状态
     */
    @Override
    public void onStateChanged(com.scwang.smart.refresh.layout.api.RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        switch (newState){
            //下拉刷新
            case  PullDownToRefresh:
                // Undoes the INVISIBLE set in onFinish.
                refreshImage.setVisibility(VISIBLE);
                break;
            //正在刷新
            case Refreshing:
                // Same cast assumption as the pull animation; states other than these two cases
                // are ignored.
                refreshImage.setImageResource(R.drawable.anim_refresh);
                refreshAnimation= (AnimationDrawable) refreshImage.getDrawable();
                refreshAnimation.start();
                break;

        }
    }

    @Override
    public void onReleased(com.scwang.smart.refresh.layout.api.RefreshLayout layout, int height, int maxDragHeight) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    /**
     * 设置不同的下拉刷新类型
     */
    @Override
    public com.scwang.smart.refresh.layout.constant.SpinnerStyle getSpinnerStyle() {
        return com.scwang.smart.refresh.layout.constant.SpinnerStyle.d;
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
