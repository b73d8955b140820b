// Stand-in for AndroidX's CardView (not served here): a FrameLayout on a rounded card background (white unless
// a background is given).
package androidx.cardview.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    private final GradientDrawable mCard = new GradientDrawable();
    private float mElevation;

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The card is drawn only when no background is given; AndroidX always draws its own card
        // from its card attributes.
        if (getBackground() == null) {
            mCard.setColor(Color.WHITE);
            mCard.setCornerRadius(2 * getResources().getDisplayMetrics().density);
            setBackground(mCard);
        }
    }

    public void setRadius(float radius) {
        mCard.setCornerRadius(radius);
        invalidate();
    }

    public float getRadius() {
        return mCard.getCornerRadius();
    }

}
