/*
 * Scales ViewPager2 pages from 95% at one page away up to 100% when centered, and nudges side
 * pages about two pixels toward the center.
 */
package com.zallato.town.pub.widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class ZoomOutPageTransformer2 implements ViewPager2.PageTransformer {
    private static final float MIN_SCALE = 0.95f;
    private static final float MAX_SCALE = 1.00f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Pages left of -1 also take this branch, so position -2 scales to 0.90.
        if (position <= 1) {
            // Example: position 0.5 gives 0.95 + 0.5 × 0.05 = 0.975, and a translationX of -1.95.
            float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);//此公式将缩小范围控制了
            page.setScaleX(scaleFactor);
            if (position > 0) {//下一页
                page.setTranslationX(-scaleFactor * 2);
            } else if (position < 0) {//上一页
                page.setTranslationX(scaleFactor * 2);
            }
            page.setScaleY(scaleFactor);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }
    }
}
