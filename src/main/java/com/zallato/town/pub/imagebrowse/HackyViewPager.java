/*
 * Wraps the standard view pager so that certain exceptions thrown while deciding whether to
 * intercept a touch are caught and logged. The gesture then stays with the child view instead of
 * crashing the app.
 */
package com.zallato.town.pub.imagebrowse;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 捕获触摸事件拦截时抛出的异常，避免崩溃
 *
 */


public class HackyViewPager extends ViewPager {

    private static final String logTag = "HackyViewPager";
    private long lastEventTime;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only IllegalArgumentException and ArrayIndexOutOfBoundsException are caught; returning false
     * for them means the pager does not take this event, and any other exception still propagates.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 拦截时的异常只记录日志，不拦截事件
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException exception) {
            Log.e(logTag, "hacky viewpager error1");
            return false;
        } catch (ArrayIndexOutOfBoundsException exception) {
            Log.e(logTag, "hacky viewpager error2");
            return false;
        }
    }

}
