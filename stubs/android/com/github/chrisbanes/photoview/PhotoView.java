// Stand-in for PhotoView (not served here): an ImageView whose taps on the photo reach an OnPhotoTapListener (no zoom).
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * This PhotoView has no pinch or double-tap zoom, unlike the library's, which zooms and pans. A
 * tap reaches the listener through performClick, so a click with no touch point reports the
 * photo's centre, 0.5 by 0.5.
 */
public class PhotoView extends ImageView {
    private OnPhotoTapListener photoTapListener;
    private float lastX = -1;
    private float lastY = -1;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    /** A click on the photo is a photo tap; a click with no touch point (performClick) taps the middle. */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (photoTapListener != null) {
            RectF rect = displayRect();
            float x = lastX < 0 ? rect.centerX() : lastX;
            float y = lastY < 0 ? rect.centerY() : lastY;
            lastX = -1;
            lastY = -1;
            if (rect.width() > 0 && rect.height() > 0 && rect.contains(x, y)) {
                photoTapListener.onPhotoTap(this, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
            }
            handled = true;
        }
        return handled;
    }

    /** Where the photo is drawn inside the view. */
    private RectF displayRect() {
        Drawable d = getDrawable();
        RectF rect;
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            getImageMatrix().mapRect(rect);
            rect.offset(getPaddingLeft(), getPaddingTop());
        } else {
            rect = new RectF(0, 0, getWidth(), getHeight());
        }
        return rect;
    }
}
