// Stand-in for androidx.core's ViewCompat (not served here): hands on to the framework View.
package androidx.core.view;

import android.view.View;

public class ViewCompat {
    /** A nested scroll driven by a touch. */
    public static final int TYPE_TOUCH = 0;
    /** A nested scroll not driven by a touch (a fling). */
    public static final int TYPE_NON_TOUCH = 1;

    protected ViewCompat() {
    }

    @Deprecated
    public static void setScaleX(View view, float value) {
        view.setScaleX(value);
    }

    @Deprecated
    public static void setScaleY(View view, float value) {
        view.setScaleY(value);
    }
}
