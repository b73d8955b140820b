/*
 * A text banner indicator that shows the current page as "n/total" in a small pill-shaped
 * background, driven by the banner through the Indicator callbacks. onPageChanged stores the page
 * count and position and hides the view when there is at most one page. onPageSelected then only
 * refreshes the text from the stored count. getIndicatorView turns the config's gravity and
 * margins into FrameLayout params when the config says the indicator is included.
 */
package com.youth.banner.indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.youth.banner.R;
import com.youth.banner.config.IndicatorConfig;

public class NumberIndicator extends TextView implements Indicator {
    /**
     * Each indicator owns its config; the banner reaches it through getIndicatorConfig, and the
     * page callbacks update its size and position.
     */
    protected IndicatorConfig config = new IndicatorConfig();
    protected Paint mPaint;
    protected float positionOffset;

    public NumberIndicator(Context context) {
        this(context, null);
    }

    public NumberIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(config.getNormalColor());
        setBackgroundResource(R.drawable.shape_number);
        // The defaults are white 11sp text on the shape_number background, padded 15dp
        // horizontally and 5dp vertically.
        setTextColor(Color.parseColor("#FFFFFF"));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setPadding(dip2px(getContext(), 15), dip2px(getContext(), 5), dip2px(getContext(), 15), dip2px(getContext(), 5));
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to the nearest pixel. For example,
        // at density 2.75, 15dp gives 41.25 + 0.5 = 41.75, which becomes 41.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public IndicatorConfig getIndicatorConfig() {
        return config;
    }

    @NonNull
    @Override
    public View getIndicatorView() {
        // When the indicator is not included, the view is returned with its current layout params,
        // leaving placement to whoever adds it.
        if (config.isIncludeIndicator()) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // Any gravity value other than these three leaves the params' default gravity.
            switch (config.getGravity()) {
                case IndicatorConfig.Direction.LEFT:
                    params.gravity = Gravity.START | Gravity.BOTTOM;
                    break;

                case IndicatorConfig.Direction.CENTER:
                    params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    break;

                case IndicatorConfig.Direction.RIGHT:
                    params.gravity = Gravity.BOTTOM | Gravity.END;
                    break;
            }
            params.leftMargin = config.getMargins().leftMargin;
            params.rightMargin = config.getMargins().rightMargin;
            params.topMargin = config.getMargins().topMargin;
            params.bottomMargin = config.getMargins().bottomMargin;

            // This replaces any layout params the view already had with the freshly built ones.
            setLayoutParams(params);
        }

        return this;
    }

    @Override
    public void onPageChanged(int count, int currentPosition) {
        config.setIndicatorSize(count);
        config.setCurrentPosition(currentPosition);

        // With a count of 1 or 0 the view is hidden and its text is left unchanged; with a count
        // of 5 and position 0 it shows "1/5".
        if (config.getIndicatorSize() <= 1) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }
        // Positions are zero-based, so 1 is added for display.
        setText(String.format("%s/%s", currentPosition + 1, config.getIndicatorSize()));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The offset is only stored; the counter text changes on selection, not while scrolling.
        this.positionOffset = positionOffset;
    }

    @Override
    public void onPageSelected(int position) {
        config.setCurrentPosition(position);

        // This relies on the size stored by the last onPageChanged, so selection alone never
        // unhides the view.
        if (config.getIndicatorSize() <= 1) {
            return;
        }

        // For example, position 2 with 5 pages shows "3/5".
        setText(String.format("%s/%s", position + 1, config.getIndicatorSize()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
