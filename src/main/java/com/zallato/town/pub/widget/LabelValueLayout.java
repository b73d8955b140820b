/*
 * Shows a label and a value as two TextViews, added to this LinearLayout in that order. The XML
 * constructors first run parseField, which copies the LabelValueLayout attributes into fields.
 * initMyView then builds both views from those fields. It takes text size, color and margins from
 * the label and value style resources, then lets explicit color and size attributes override them.
 * The margins go in through runnables posted to each child, and the public setters change text,
 * value color or value click listener later.
 */
package com.zallato.town.pub.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zallato.town.R;

public class LabelValueLayout extends LinearLayout {

    private TextView labelTV;
    private TextView valueTV;

    private int labelColor;
    private int valueColor;
    private int drawableLeft;

    private String labelText;
    private String valueText;

    private float labelSize; //sp
    private float valueSize; //sp

    private int labelStyle;
    private int valueStyle;

    private int drawablePadding;

    private float labelValueSpace; //value离label的marginLeft

    private void initMyView() {
        // The reads below index this array by position: 1 is textSize, 2 textColor, 3
        // layout_marginLeft and 4 layout_marginRight; index 0, text, is never read.
        final int textArr[] = new int[]{
                android.R.attr.text,
                android.R.attr.textSize,
                android.R.attr.textColor,
                android.R.attr.layout_marginLeft,
                android.R.attr.layout_marginRight
        };

        int vMarginLeft; //value离label的marginLeft
        int lMarginRight;
        // The style is passed as defStyleRes so the TextView applies it itself; a style of 0 gives
        // plain TextViews, as with the Context-only constructor, which never calls parseField.
        labelTV = new TextView(getContext(), null, 0, labelStyle);
        valueTV = new TextView(getContext(), null, 0, valueStyle);

        if (labelStyle != 0) {
            // Size is read in pixels and set with COMPLEX_UNIT_PX so the resolved dimension is not
            // scaled twice; from the label style only the right margin is kept, and from the value
            // style only the left margin.
            TypedArray typedArray = getContext().obtainStyledAttributes(labelStyle, textArr);
            int textSize = typedArray.getDimensionPixelSize(1, 0);
            int textColor = typedArray.getColor(2, Color.BLACK);
            lMarginRight = typedArray.getDimensionPixelSize(4, 0);
            labelTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            labelTV.setTextColor(textColor);
            typedArray.recycle();
        } else {
            lMarginRight = 0;
        }

        if (valueStyle != 0) {
            TypedArray typedArray = getContext().obtainStyledAttributes(valueStyle, textArr);
            int textSize = typedArray.getDimensionPixelSize(1, 0);
            int textColor = typedArray.getColor(2, Color.BLACK);
            vMarginLeft = typedArray.getDimensionPixelSize(3, 0);
            valueTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            valueTV.setTextColor(textColor);
            typedArray.recycle();
        } else {
            vMarginLeft = 0;
        }

        // Runs after the style blocks so explicit attributes win; 0 means unset here, so fully
        // transparent black cannot be chosen this way.
        if (labelColor != 0)
            labelTV.setTextColor(labelColor);
        if (valueColor != 0)
            valueTV.setTextColor(valueColor);

        // Sizes are plain floats taken as sp; 0 or less keeps the size from the style.
        if (labelSize > 0)
            labelTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelSize);

        if (valueSize > 0)
            valueTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, valueSize);

        if (drawableLeft != 0) {
            labelTV.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, 0, 0, 0);
            labelTV.setCompoundDrawablePadding(drawablePadding);
        }

        addView(labelTV);
        addView(valueTV);

        final int fLMarginRight = lMarginRight;
        final int finalVMarginLeft = vMarginLeft;

        // Runs on a later turn of the message queue, after addView has given valueTV its
        // LinearLayout.LayoutParams; the gap adds labelValueSpace to the style margin, e.g. 8px +
        // 4px gives leftMargin 12.
        valueTV.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) valueTV.getLayoutParams();
                lp.leftMargin = (int) labelValueSpace + finalVMarginLeft;
                valueTV.setLayoutParams(lp);
            }
        });

        labelTV.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) labelTV.getLayoutParams();
                lp.rightMargin = fLMarginRight;
                labelTV.setLayoutParams(lp);
            }
        });

        labelTV.setText(labelText);
        valueTV.setText(valueText);
    }

    /**
     * Indexes are positions in R.styleable.LabelValueLayout; any attribute left out takes the
     * default given here.
     */
    private void parseField(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
                R.styleable.LabelValueLayout);

        // Without these attributes the lvl_label and lvl_value styles are used, so XML-inflated
        // views always go through the style reads in initMyView.
        labelStyle = typedArray.getResourceId(3, R.style.lvl_label);
        valueStyle = typedArray.getResourceId(9, R.style.lvl_value);

        labelText = typedArray.getString(4);
        valueText = typedArray.getString(10);

        labelSize = typedArray.getFloat(2, 0);
        valueSize = typedArray.getFloat(8, 0);

        // The default is 0, so the style's textColor is kept unless a color is set.
        labelColor = typedArray.getColor(1, 0);
        valueColor = typedArray.getColor(7, 0);

        drawableLeft = typedArray.getResourceId(0, 0);
        drawablePadding = typedArray.getDimensionPixelSize(6, 0);

        labelValueSpace = typedArray.getDimensionPixelSize(5, 0);

        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Skips parseField, so every field keeps its Java default: no style, no text, no color or size
     * override.
     */
    public LabelValueLayout(Context context) {
        super(context);
        initMyView();
    }

    public LabelValueLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        parseField(context, attrs);
        initMyView();
    }

    public LabelValueLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseField(context, attrs);
        initMyView();
    }

    public LabelValueLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        parseField(context, attrs);
        initMyView();
    }

    public void setLabelText(String label) {
        this.labelText = label;
        this.labelTV.setText(labelText);
    }

    public void setValueText(String value) {
        this.valueText = value;
        valueTV.setText(value);
    }

    /**
     * Changes only the view; the valueColor field is read once, in initMyView.
     */
    public void setValueColor(int color) {
        if (valueTV != null)
            valueTV.setTextColor(color);
    }

    public void setValueOnClickListener(View.OnClickListener onClickListener) {
        if (valueTV != null)
            valueTV.setOnClickListener(onClickListener);
    }
}
