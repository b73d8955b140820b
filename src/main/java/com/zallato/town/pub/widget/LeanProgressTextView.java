/*
 * Draws a circular progress ring behind this TextView's text: a full background circle, a progress
 * arc running clockwise from the top, and a filled dot at the arc's end. Constructors call init
 * before parseField because parseField sets colors and stroke widths on the paints init creates.
 * parseField and setWidth both feed calculatePadding, whose strokePadding insets the ring from the
 * view edges in onDraw. onMeasure makes the view square.
 */
package com.zallato.town.pub.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import com.zallato.town.R;

public class LeanProgressTextView extends AppCompatTextView {

    private int strokePadding;
    private int pointRadius;

    private float progress, max;
    private RectF mRectF;
    private Paint bgPaint, progressPaint, pointPaint; //bg背景圈 progress进度圈


    private void init() {
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.STROKE);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);

        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL);
    }

    private void parseField(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.LeanProgress);
        int bgColor = typedArray.getColor(0, 0);
        int progressColor = typedArray.getColor(5, 0);
        int pointColor = typedArray.getColor(2, 0);
        int backWidth = typedArray.getDimensionPixelSize(1, 0);
        int progressWidth = typedArray.getDimensionPixelSize(7, 0);
        pointRadius = typedArray.getDimensionPixelSize(3, 0);
        progress = typedArray.getFloat(4, 0f);
        max = typedArray.getFloat(6, 100f);

        typedArray.recycle();

        bgPaint.setColor(bgColor);
        bgPaint.setStrokeWidth(backWidth);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(progressWidth);

        pointPaint.setColor(pointColor);
        calculatePadding(backWidth, progressWidth);
    }

    /**
     * Takes backWidth if it exceeds pointRadius, else progressWidth if that does, else
     * pointRadius; e.g. widths 4 and 10 with radius 6 give 10.
     */
    private void calculatePadding(int backWidth, int progressWidth) {
        if (backWidth > pointRadius) this.strokePadding = backWidth;
        else if (progressWidth > pointRadius) this.strokePadding = progressWidth;
        else this.strokePadding = pointRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The save and restore pair keeps the rotation from reaching the text that super.onDraw
        // draws afterwards; drawing the ring first puts the text on top.
        canvas.save();

        mRectF = new RectF(strokePadding, strokePadding,
                getWidth() - strokePadding, getHeight() - strokePadding);

        canvas.drawArc(mRectF, -90, 360, false, bgPaint);
        // Starts at -90°, the top, and sweeps progress*360/max degrees clockwise; progress 25 of
        // max 100 sweeps 90° to the right side. Since max is a float, a max of 0 gives an infinite
        // or NaN sweep instead of an exception.
        canvas.drawArc(mRectF, -90, (java.lang.Float.valueOf(progress) * 360 / java.lang.Float.valueOf(max)), false, progressPaint);

        // Rotating by the same angle about the view center carries the dot, drawn at the top of
        // the ring, to the end of the arc.
        canvas.rotate(progress * 360f / max, (float) getWidth() / 2, (float) getHeight() / 2);
        pointPaint.setStrokeWidth(pointRadius);
        canvas.drawCircle(getWidth() / 2, strokePadding, pointRadius, pointPaint);

        canvas.restore();

        super.onDraw(canvas);
    }

    // 文本在自定义空间中的高度
    private int measureHeight(int defaultHeight, int heightMeasureSpec) {
        // UNSPECIFIED takes the larger of default and spec size, AT_MOST uses one text line's
        // height (descent minus ascent) plus vertical padding without clamping to the spec, and
        // EXACTLY uses the spec size.
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        int result;
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = Math.max(defaultHeight, specSize);
                break;
            case MeasureSpec.AT_MOST:
                result = (int) (-getPaint().ascent() + getPaint().descent()) + getPaddingTop() + getPaddingBottom();
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            default:
                result = defaultHeight;
                break;
        }
        return result;
    }

    // 文本在自定义空间中的宽度
    private int measureWidth(int defaultWidth, int widthMeasureSpec) {
        int result;
        // Same rule as measureHeight, except AT_MOST uses the measured width of the whole text
        // plus horizontal padding.
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = Math.max(defaultWidth, specSize);
                break;
            case MeasureSpec.AT_MOST:
                result = (int) getPaint().measureText(getText().toString()) + getPaddingLeft() + getPaddingRight();
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            default:
                result = defaultWidth;
                break;
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure does TextView's own measuring, then its result is replaced by a square
        // of the larger computed side; e.g. 120 wide and 40 high gives 120 by 120.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int w = getSuggestedMinimumWidth();
        int h = getSuggestedMinimumHeight();
        w = measureWidth(w, widthMeasureSpec);
        h = measureHeight(h, heightMeasureSpec);

        int width = Math.max(w, h);

        setMeasuredDimension(width, width);
    }

    public void setColor(@ColorInt int bgColor, @ColorInt int progressColor, @ColorInt int pointColor) {
        bgPaint.setColor(bgColor);
        progressPaint.setColor(progressColor);
        pointPaint.setColor(pointColor);
        postInvalidate();
    }

    /**
     * The int goes into the float field; postInvalidate lets this be called from a thread other
     * than the UI thread.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    public void setWidth(int backWidth, int progressWidth, int pointRadius) {
        bgPaint.setStrokeWidth(backWidth);
        progressPaint.setStrokeWidth(progressWidth);
        this.pointRadius = pointRadius;
        calculatePadding(backWidth, progressWidth);
        postInvalidate();
    }

    public LeanProgressTextView(Context context) {
        super(context);
        init();
        parseField(context, null);
    }

    public LeanProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        parseField(context, attrs);
    }

    public LeanProgressTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        parseField(context, attrs);
    }
}
