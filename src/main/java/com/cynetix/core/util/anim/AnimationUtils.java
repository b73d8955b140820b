/*
 * Animates a copy of an ImageView's drawable flying from that view to another view inside a
 * RelativeLayout. The copy is added at the start view's position. It is then moved by translation
 * along a projectile path computed from window coordinates, and removed from the layout when the
 * animation ends.
 */
package com.cynetix.core.util.anim;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class AnimationUtils {


    /**
     * 设置动画抛入指定的容器
     *
     * @param startView 被抛物体
     * @param stopView 接收物体
     * @param rootView 根视图
     * @param durationSeconds 动画时长
     *
     */
    public static void playFlyAnimation(final ImageView startView, View stopView, Context context, final RelativeLayout rootView, final int durationSeconds) {
        final ImageView moveView = new ImageView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(startView.getWidth(), startView.getHeight());

        moveView.setImageDrawable(startView.getDrawable());
        int startPos[] = new int[2];
        int parentPos[] = new int[2];
        rootView.getLocationInWindow(parentPos);
        startView.getLocationInWindow(startPos);
        int stopPos[] = new int[2];
        stopView.getLocationInWindow(stopPos);
        // The margins turn window coordinates into offsets inside the root layout's padded area,
        // so the copy sits exactly over startView before it moves.
        params.leftMargin = startPos[0] - parentPos[0] -  rootView.getPaddingLeft();
        params.topMargin = startPos[1] - parentPos[1] - rootView.getPaddingTop();
        rootView.addView(moveView, params);
        //使用平抛运动，不断地改變x,y的坐标
        //x=v0t;
        //y=1/2gt^2;
        //水平速度：接收物体与被抛物体的x差，加上两者宽度差的一半，再除以时长（整数除法）
        final float vX = (stopPos[0] - startPos[0]
                + stopView.getWidth()/2 - startView.getWidth()/2)/durationSeconds;
        //动画移动的y坐标：接收物体的Y轴-被抛物体的Y轴
        int toY = stopPos[1] - startPos[1];
        // A worked example with durationSeconds 1, x going from 100 to 400, widths 40 and 100, and
        // toY 600 gives vX = 300 + 50 - 20 = 330, distanceY = 930 and a = 1860. A durationSeconds
        // of zero throws ArithmeticException in the integer division above.
        float distanceY;
        if (vX > 0) {
            distanceY = toY + vX * durationSeconds;
        } else {
            distanceY = toY - vX * durationSeconds;
        }
        // The acceleration is chosen so that a·t²/2 minus the upward |vX|·t term equals toY when t
        // reaches durationSeconds.
        final float a = distanceY/durationSeconds/durationSeconds*2;
        ValueAnimator valueAnimator = new ValueAnimator();
        //设置下落的时间
        valueAnimator.setDuration( durationSeconds* 1000);
        // Only one value is given, because the evaluator ignores the start and end values and
        // computes the point from the fraction alone.
        valueAnimator.setObjectValues(new PointF(0,0));
        valueAnimator.setEvaluator(new TypeEvaluator<PointF>() {
            @Override
            public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
               PointF point = new PointF();
               // The fraction times durationSeconds is the elapsed time in seconds.
               point.x = vX * fraction * durationSeconds;
               if (vX > 0){
                   // The copy starts upward at speed |vX| and then falls under a. At fraction 1
                   // this gives 1860/2 - 330 = 600 = toY, and the other branch reaches the same
                   // end.
                   point.y = a * (durationSeconds * fraction) * (durationSeconds * fraction) /2 - vX * fraction * durationSeconds;
               }else{
                   point.y = a * (durationSeconds * fraction) * (durationSeconds * fraction) /2 + vX * fraction * durationSeconds;
               }
               return point;
            }
        });
        valueAnimator.start();
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF = (PointF) animation.getAnimatedValue();
                moveView.setTranslationX(pointF.x);
                moveView.setTranslationY(pointF.y);
            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rootView.removeView(moveView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
