package com.zallato.town.pub.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of five stars showing a mark from 0 to 5, in half stars. Once a listener is set, tapping a
 * star sets the mark to that star and tells the listener; setStarMarkNoListener sets it without
 * telling.
 */
public class RatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;
    private static final String FULL = "\u2605";
    private static final String HALF = "\u272D";
    private static final String EMPTY = "\u2606";

    private final TextView[] stars = new TextView[STAR_COUNT];
    private float starMark;
    private OnStarChangeListener onStarChangeListener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            TextView star = new TextView(context);
            star.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            star.setTextColor(Color.rgb(0xFF, 0xB4, 0x00));
            final int mark = i + 1;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a bar that reports changes takes taps; a bar that only shows a score
                    // (no listener) keeps it.
                    if (onStarChangeListener != null) {
                        setStarMark(mark);
                    }
                }
            });
            stars[i] = star;
            addView(star, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        updateStars();
    }

    /**
     * Sets the mark and tells the listener.
     */
    public void setStarMark(float mark) {
        setStarMarkNoListener(mark);
        if (onStarChangeListener != null) {
            onStarChangeListener.onStarChange(starMark);
        }
    }

    /**
     * Sets the mark without telling the listener (for binding a stored mark).
     */
    public void setStarMarkNoListener(float mark) {
        if (mark < 0) {
            mark = 0;
        }
        if (mark > STAR_COUNT) {
            mark = STAR_COUNT;
        }
        this.starMark = mark;
        updateStars();
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    private void updateStars() {
        for (int i = 0; i < STAR_COUNT; i++) {
            float rest = starMark - i;
            if (rest >= 1f) {
                stars[i].setText(FULL);
            } else if (rest >= 0.5f) {
                stars[i].setText(HALF);
            } else {
                stars[i].setText(EMPTY);
            }
        }
        setContentDescription(String.valueOf(starMark));
    }

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }
}
