// Stand-in for the Banner library's CircleIndicator (not served here): a row of dots, the current page's dot wider and in the selected colour.
package com.youth.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.youth.banner.config.IndicatorConfig;

/**
 * Draws the page dots as one centred row that uses the shared IndicatorConfig. onPageChanged
 * stores the count and the current page and asks for a new measure. onPageSelected only moves the
 * current page, and scroll callbacks are ignored. Width is (count-1)*(normal+space)+selected, so 3
 * pages with normal 10, space 5 and selected 20 give 2*15+20=50. Fewer than two pages give zero
 * width.
 */
public class CircleIndicator extends View implements Indicator {
    protected IndicatorConfig config = new IndicatorConfig();
    protected Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    public View getIndicatorView() {
        return this;
    }

    @Override
    public IndicatorConfig getIndicatorConfig() {
        return config;
    }

    @Override
    public void onPageChanged(int count, int currentPosition) {
        config.setIndicatorSize(count);
        config.setCurrentPosition(currentPosition);
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        config.setCurrentPosition(position);
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = config.getIndicatorSize();
        int width = 0;
        if (count > 1) {
            width = (int) ((count - 1) * (config.getNormalWidth() + config.getIndicatorSpace()) + config.getSelectedWidth());
        }
        int height = (int) Math.max(config.getNormalWidth(), config.getSelectedWidth());
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    /** Nothing is drawn for one page or none. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        float normal = config.getNormalWidth();
        float selected = config.getSelectedWidth();
        float space = config.getIndicatorSpace();
        float total = (count - 1) * (normal + space) + selected;
        float x = getPaddingLeft() + Math.max(0, (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2f);
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            boolean current = i == config.getCurrentPosition();
            float w = current ? selected : normal;
            mPaint.setColor(current ? config.getSelectedColor() : config.getNormalColor());
            canvas.drawCircle(x + w / 2f, cy, w / 2f, mPaint);
            x += w + space;
        }
    }
}
