package com.zallato.town.pub.util;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * The slide animations of the bottom panels (pay details, notices, map facility details, the
 * in-app notification card): show slides a view up from below its own bottom edge into place, hide
 * slides it down out of sight. Every call makes a new Animation, so each caller can set its own
 * listener.
 */
public class AnimationUtil {

    /**
     * 动画时长(毫秒)，与遮罩的淡入淡出一致
     */
    public static final long DURATION = 400;

    private AnimationUtil() {
    }

    /**
     * 从底部滑入
     */
    public static Animation createShowAnimation() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(DURATION);
        animation.setInterpolator(new DecelerateInterpolator());
        return animation;
    }

    /**
     * 向底部滑出。The view stays where it is drawn until the caller hides it (in onAnimationEnd).
     */
    public static Animation createHideAnimation() {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(DURATION);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }
}
