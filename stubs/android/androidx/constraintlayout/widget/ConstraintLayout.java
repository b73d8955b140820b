// Stand-in for AndroidX's ConstraintLayout (not served here): stacks its children plainly, top to bottom; a
// match-constraint size (0dp) counts as match_parent across and wrap_content down, unless a dimension ratio
// sizes it from the other side.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class ConstraintLayout extends LinearLayout {
    public ConstraintLayout(Context context) {
        this(context, null);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * Stacks the children; a child with a dimensionRatio and a match-constraint height (or width) gets the size
     * that the ratio gives from its other side.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean ratios = false;
        for (int i = 0; i < getChildCount(); i++) {
            ViewGroup.LayoutParams p = getChildAt(i).getLayoutParams();
            if (p instanceof LayoutParams && ((LayoutParams) p).resetRatioSize()) {
                ratios = true;
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!ratios) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams p = child.getLayoutParams();
            if (p instanceof LayoutParams) {
                ((LayoutParams) p).applyRatio(child.getMeasuredWidth(), child.getMeasuredHeight());
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /** A child's layout params; the constraints themselves are not read, only the dimension ratio. */
    public static class LayoutParams extends LinearLayout.LayoutParams {
        /** Width to height, as "w:h" (optionally after "W," or "H,"). */
        public String dimensionRatio;
        private boolean mWidthMatchConstraint;
        private boolean mHeightMatchConstraint;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            if (width == 0) {
                width = MATCH_PARENT;
                mWidthMatchConstraint = true;
            }
            if (height == 0) {
                height = WRAP_CONTENT;
                mHeightMatchConstraint = true;
            }
            for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
                if ("layout_constraintDimensionRatio".equals(attrs.getAttributeName(i))) {
                    dimensionRatio = attrs.getAttributeValue(i);
                }
            }
        }

        /** The ratio as width / height, or 0 when there is none. */
        private float ratio() {
            if (dimensionRatio == null) {
                return 0f;
            }
            String r = dimensionRatio.trim();
            int comma = r.indexOf(',');
            if (comma >= 0) {
                r = r.substring(comma + 1);
            }
            try {
                int colon = r.indexOf(':');
                float w = Float.parseFloat(colon >= 0 ? r.substring(0, colon) : r);
                float h = colon >= 0 ? Float.parseFloat(r.substring(colon + 1)) : 1f;
                return w > 0 && h > 0 ? w / h : 0f;
            } catch (NumberFormatException e) {
                return 0f;
            }
        }

        /** Gives the side sized by the ratio its plain size back before measuring; says if there is such a side. */
        boolean resetRatioSize() {
            if (ratio() <= 0f) {
                return false;
            }
            if (mHeightMatchConstraint) {
                height = WRAP_CONTENT;
            } else if (mWidthMatchConstraint) {
                width = MATCH_PARENT;
            }
            return true;
        }

        void applyRatio(int measuredWidth, int measuredHeight) {
            float ratio = ratio();
            if (ratio <= 0f) {
                return;
            }
            if (mHeightMatchConstraint) {
                height = Math.round(measuredWidth / ratio);
            } else if (mWidthMatchConstraint) {
                width = Math.round(measuredHeight * ratio);
            }
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
