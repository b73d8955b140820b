/*
 * Draws a round checkbox that shows its state with a ring, a filled disc and a tick mark, and
 * animates between the two states. onMeasure makes the view square. onLayout derives all tick
 * geometry from that size and the stroke width, and onDraw renders from the shared fields
 * progress, sweepAngle and alpha. setChecked, toggle and the internal click listener all reach
 * setCheckedInternal. That method either sets the end values at once or starts a ValueAnimator
 * that rewrites those three fields and invalidates on each frame. The animators read trailLength,
 * tickLength and innerOffset, so they depend on onLayout having run.
 */
package com.cynetix.core.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Checkable;

import com.cynetix.core.R;

/**
 * 1、将ACheckBox继承子View
 * 2、setChecked默认有动画效果，若是无动画效果，则需要用setCheckedInternal来进行设置
 * 3、使用setOnCheckedChangeListener来设置选中状态监听器
 * 4、请勿对ACheckBox设置setOnClickListener或setOnTouchListener
 */
public class ACheckBox extends View implements Checkable {

    /**
     * Sines of 27° and 63° (about 0.454 and 0.891) place the tick's start and inner offset
     * relative to the ring radius in onLayout.
     */
    private final double sin27 = Math.sin(Math.toRadians(27));
    private final double sin63 = Math.sin(Math.toRadians(63));
    private final int defaultDuration = 300;
    private final int defaultSizeDp = 40;//单位:dp
    /**
     * Side length in pixels, taken from the width in onLayout; the drawing assumes a square view,
     * which onMeasure provides.
     */
    private int size;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int radius;

    private RectF tickArcRect = new RectF();
    private RectF circleRect = new RectF();
    /**
     * Length drawn along the tick path: 0 draws nothing, and trailLength + tickLength -
     * innerOffset is the finished tick (about 71.3 px in the 100 px example traced in onLayout).
     */
    private float progress;
    private float tickPadding;
    private float gapLength;
    private float innerOffset;
    private float tickLength;
    private float startOffset;
    private float trailLength;
    /**
     * Degrees of the ring drawn at full stroke alpha: 360 when unchecked, 0 when checked; the rest
     * of the circle is drawn faint.
     */
    private float sweepAngle;
    private Path checkPath = new Path();
    /**
     * Opacity of the filled disc, 0 when unchecked and 255 when checked.
     */
    private int alpha = 0xFF;
    /**
     * After initAttributes this holds pixels, not dp.
     */
    private int strokeWidth = 2;//单位:dp
    private int strokeColor = 0xFF0000FF;
    private int tickColor = 0xFFFFFFFF;
    private int circleColor = 0xFFFFFFFF;

    private boolean checked;
    private OnCheckedChangeListener listener;
    private ValueAnimator animator;

    public ACheckBox(Context context) {
        this(context, null);
    }

    public ACheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    /**
     * Truncates toward zero: at density 1.5, 2 dp gives 3 px and 3 dp gives 4 px (4.5 cut down).
     */
    private int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (density * dp);
    }

    /**
     * Both arcs start at 202° so the solid stroke and its faint remainder meet; with sweepAngle
     * 360 the solid ring is whole, and with 0 the sweep of -360 draws a full faint ring.
     */
    private void drawCircles(Canvas canvas) {
        setupStrokePaint();
        //draw circle
        canvas.drawArc(tickArcRect, 202, sweepAngle, false, paint);
        setupCirclePaint();
        canvas.drawArc(tickArcRect, 202, sweepAngle - 360, false, paint);

        //draw filled circle
        setupFillPaint();
        // setupFillPaint sets the alpha after the color, so the disc's opacity comes from the
        // alpha field, not from the alpha byte of circleColor.
        canvas.drawArc(circleRect, 0, 360, false, paint);
    }

    /**
     * Draws the tick in three phases of progress: the short 45° stroke grows; then the long stroke
     * rises from the corner at (size*2/3 - startOffset, size*2/3); then the start point slides
     * along the short stroke while the end extends, so the tail retracts.
     */
    private void drawCheckMark(Canvas canvas) {
        if (progress == 0) {
            return;
        }
        setupTickPaint();
        checkPath.reset();
        float progress = this.progress;
        // size * 2 / 3 is integer division (100 gives 66). The right side is the short stroke's
        // length, about 34.9 in the 100 px example, and at that value the stroke ends exactly on
        // the corner.
        if (progress <= size * 2 / 3 - startOffset - innerOffset) {
            //短边
            checkPath.moveTo(innerOffset, innerOffset + startOffset);
            checkPath.lineTo(innerOffset + progress, innerOffset + startOffset + progress);
        } else if (progress <= trailLength) {
            checkPath.moveTo(innerOffset, innerOffset + startOffset);
            checkPath.lineTo(size * 2 / 3 - startOffset, size * 2 / 3);
            //长边
            checkPath.lineTo(progress + innerOffset, size * 2 / 3 - (progress - (size * 2 / 3 - startOffset - innerOffset)));
        } else {
            // trail is how far progress has passed trailLength and moves both ends; for example,
            // progress 70 with trailLength 57.5 shifts the start by 12.5.
            float trail = progress - trailLength;
            checkPath.moveTo(innerOffset + trail, innerOffset + startOffset + trail);
            checkPath.lineTo(size * 2 / 3 - startOffset, size * 2 / 3);
            //长边
            checkPath.lineTo(trailLength+innerOffset+trail, size * 2 / 3 - (trailLength - (size * 2 / 3 - startOffset - innerOffset)+trail));
        }
        canvas.drawPath(checkPath, paint);
    }

    /**
     * The initial state is applied without animation and without calling a listener, since none
     * can be set yet.
     */
    private void initAttributes(AttributeSet attrs) {
        boolean checked = this.checked;
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.ACheckBox);
            // Defaults to 2 dp in pixels; a supplied dimension is truncated to int.
            strokeWidth = (int) array.getDimension(R.styleable.ACheckBox_check_stroke_width, dpToPx(strokeWidth));
            strokeColor = array.getColor(R.styleable.ACheckBox_check_stroke_color, strokeColor);
            tickColor = array.getColor(R.styleable.ACheckBox_check_tick_color, tickColor);
            circleColor = array.getColor(R.styleable.ACheckBox_check_circle_color, 0xFFFFFFFF);
            checked = array.getBoolean(R.styleable.ACheckBox_check_checked, false);
            array.recycle();
        } else {
            strokeWidth = dpToPx(strokeWidth);
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);

        // Registered through super because this class's setOnClickListener discards listeners, so
        // a tap always goes through setChecked and animates.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!ACheckBox.this.checked);
            }
        });
        // Geometry fields are still 0 here, so a checked start gets progress 0; onLayout later
        // recomputes progress from checked.
        updateChecked(checked, false);
    }

    /**
     * Clamps alpha to 0..255 and replaces the top byte: withAlpha(0xFF0000FF, 300) gives
     * 0xFF0000FF, and withAlpha(0xFF0000FF, 64) gives 0x400000FF.
     */
    private int withAlpha(int color, int alpha) {
        if (alpha < 0) {
            alpha = 0;
        }
        if (alpha > 255) {
            alpha = 255;
        }
        return alpha << 24 | (color & 0xFFFFFF);
    }
    /**
     * Faint part of the ring: stroke color at alpha 64.
     */
    private void setupCirclePaint() {
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(strokeColor);
        paint.setAlpha(64);
    }
    private void setupTickPaint() {
        paint.setAlpha(255);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(tickColor);
    }

    private void setupFillPaint() {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(circleColor);
        paint.setAlpha(alpha);
    }
    private void setupStrokePaint() {
        paint.setAlpha(255);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);
    }
    /**
     * Stores the state first because animateToState picks its direction from the field; without
     * animation it jumps straight to the end values and redraws.
     */
    private void updateChecked(boolean checked, boolean animate) {
        this.checked = checked;
        if (animate) {
            animateToState();
        } else {
            if (checked) {
                alpha = 0xFF;
                sweepAngle = 0;
                // The full-tick length, the same end point that onLayout and animateCheck use.
                progress = trailLength + tickLength - innerOffset;
            } else {
                alpha = 0x00;
                sweepAngle = 360;
                progress = 0;
            }
            invalidate();
        }
    }
    /**
     * Cancels any running animator so only one update listener writes progress, sweepAngle and
     * alpha; the new animation starts from its own first frame, not from where the old one
     * stopped.
     */
    private void animateToState() {
        clearAnimation();
        if (animator != null) {
            animator.cancel();
        }
        if (checked) {
            animateCheck();
        } else {
            animateUncheck();
        }
    }
    /**
     * Maps one animated fraction f onto all three values: progress = f * total and alpha = 255 *
     * f, while the ring sweep falls from 360 to 0 as f goes from 0 to ratio, that is, until
     * progress reaches trailLength.
     */
    private void animateCheck() {
        ValueAnimator valueAnimator = animator = new ValueAnimator();
        float trail = trailLength;
        float total = tickLength + trail - innerOffset;
        // In the 100 px example, total ≈ 71.3 and ratio ≈ 57.5 / 71.3 ≈ 0.81, so angleRate ≈ 447
        // and f = 0.4 gives a sweep of (0.81 - 0.4) * 447 ≈ 183°.
        float ratio = trail / total;
        float angleRate = 360 / ratio;
        valueAnimator.setFloatValues(0f, 1f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = animation.getAnimatedFraction();
                ACheckBox.this.progress = progress * total;
                if (progress <= ratio) {
                    ACheckBox.this.sweepAngle = (int) ((ratio - progress) * angleRate);
                } else {
                    ACheckBox.this.sweepAngle = 0;
                }
                ACheckBox.this.alpha = (int) (255 * progress);
                invalidate();
            }
        });
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    /**
     * Plays the check in reverse: progress goes from total to 0 and alpha from 255 to 0, while the
     * ring stays empty until progress drops to trailLength and then grows to 360.
     */
    private void animateUncheck() {
        ValueAnimator valueAnimator = animator = new ValueAnimator();
        float trail = trailLength;
        float total = trail + tickLength - innerOffset;
        // ratio is the share of total beyond trailLength, about 13.8 / 71.3 ≈ 0.19 in the example,
        // so the sweep starts at fraction 0.19 and reaches 360 at 1.
        float ratio = (tickLength - innerOffset) / total;
        float angleRate = 360 / (1 - ratio);
        valueAnimator.setFloatValues(0f, 1f);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                float progress = 1 - fraction;
                ACheckBox.this.progress = progress * total;
                if (fraction >= ratio) {
                    ACheckBox.this.sweepAngle = (int) ((fraction - ratio) * angleRate);
                } else {
                    ACheckBox.this.sweepAngle = 0;
                }
                ACheckBox.this.alpha = (int) (255 * progress);
                invalidate();
            }
        });
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    /**
     * Returns early when the state is unchanged, so the listener fires only on a real change; it
     * is called right after the state is stored, before any animation has finished.
     */
    public void setCheckedInternal(boolean checked, boolean animate) {
        if (checked == this.checked) {
            return;
        }
        updateChecked(checked, animate);
        if(listener!=null){
            listener.onCheckedChanged(this, this.checked);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Ring and disc first, so the tick is painted on top.
        drawCircles(canvas);
        drawCheckMark(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Recomputes every geometry value from the current width and stroke width, and resets
        // progress to the end value of the current state.
        super.onLayout(changed, left, top, right, bottom);
        size = getWidth();
        radius = (getWidth() - strokeWidth * 2) / 2;
        tickArcRect.set(strokeWidth, strokeWidth, size - strokeWidth, size - strokeWidth);
        circleRect.set(tickArcRect);
        circleRect.inset(strokeWidth / 2, strokeWidth / 2);
        // Example with size 100 and strokeWidth 4: radius 46, startOffset ≈ 50 - (20.9 + 5.0) ≈
        // 24.1, innerOffset ≈ 5.0 + 2 ≈ 7.0.
        startOffset = (float) (size / 2 - (radius * sin27 + (radius - radius * sin63)));
        innerOffset = (float) (radius * (1.0 - sin63)) + strokeWidth / 2;
        tickPadding = 0;
        // Continuing the example: tickLength ≈ 7.0 + (66 - 24.1) * 0.33 ≈ 20.8, gapLength ≈ (33 +
        // 24.1) * 0.38 ≈ 21.7, trailLength ≈ 100 - 42.5 ≈ 57.5.
        tickLength = innerOffset + tickPadding + (size * 2 / 3 - startOffset) * 0.33f;
        gapLength = 0 + (size / 3 + startOffset) * 0.38f;
        trailLength = size - (gapLength + tickLength);
        progress = checked ? trailLength + tickLength - innerOffset : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultWidth = MeasureSpec.getSize(widthMeasureSpec);
        int defaultHeight = MeasureSpec.getSize(heightMeasureSpec);
        // When both specs are AT_MOST, the size becomes 40 dp minus the margins on each axis, and
        // the smaller axis wins; in that case the layout params must be MarginLayoutParams or the
        // cast throws.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
            int width = dpToPx(defaultSizeDp) - layoutParams.leftMargin - layoutParams.rightMargin;
            int height = dpToPx(defaultSizeDp) - layoutParams.bottomMargin - layoutParams.topMargin;
            defaultWidth = width;
            defaultHeight = height;
            defaultWidth = defaultHeight = Math.min(defaultWidth, defaultHeight);
        }
        defaultWidth -= (getPaddingLeft() + getPaddingRight());
        defaultHeight -= (getPaddingBottom() + getPaddingTop());
        // Padding is removed and the smaller side is used for both; for example, density 2 with 4
        // px margins and 6 px padding on every side gives 80 - 8 - 12 = 60, so 60 × 60.
        int size = Math.min(defaultWidth, defaultHeight);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void setChecked(boolean checked) {
        setCheckedInternal(checked, true);
    }


    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    @Deprecated
    public void setOnClickListener(OnClickListener l) {
        //disable
    }

    @Override
    public void toggle() {
        // Goes through setChecked, so it animates and notifies the listener just as a tap does.
        setChecked(!isChecked());
    }


    /**
     * Gets the checkbox and its new state after each actual change, whether the change comes from
     * code or from a tap.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(ACheckBox checkBox, boolean isChecked);
    }
}
