// Stand-in for AndroidX's CoordinatorLayout (not served here): stacks its children plainly, top to bottom (a
// match_parent child takes the height left), gives each child's Behavior (from layout_behavior, or the
// child's own) its layout call, and hands the nested scrolls of its descendants on to those behaviors.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public class CoordinatorLayout extends LinearLayout {
    private final List<View> mNestedScrollingChildren = new ArrayList<>();

    public CoordinatorLayout(Context context) {
        this(context, null);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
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
        if (p instanceof LayoutParams) {
            return new LayoutParams((LayoutParams) p);
        } else if (p instanceof ViewGroup.MarginLayoutParams) {
            return new LayoutParams((ViewGroup.MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    private Behavior behaviorOf(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        if (!(lp instanceof LayoutParams)) {
            return null;
        }
        LayoutParams clp = (LayoutParams) lp;
        // Only AttachedBehavior is checked here; AndroidX also falls back to a DefaultBehavior
        // annotation on the child's class.
        if (clp.mBehavior == null && !clp.mBehaviorResolved && child instanceof AttachedBehavior) {
            clp.setBehavior(((AttachedBehavior) child).getBehavior());
        }
        clp.mBehaviorResolved = true;
        return clp.mBehavior;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            Behavior behavior = behaviorOf(child);
            if (behavior != null) {
                // The returned flag is ignored and the child keeps LinearLayout's place; AndroidX
                // places the child itself only when onLayoutChild returns false.
                behavior.onLayoutChild(this, child, getLayoutDirection());
            }
        }
    }

    /** Lays the child out where this layout puts it (it is already there). */
    public void onLayoutChild(View child, int layoutDirection) {
        // AndroidX places the child by its gravity, anchor and keyline; this stub only lays it out
        // again at its current bounds.
        child.layout(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
    }

    // ---- nested scrolling, handed on to the behaviors ----

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        boolean handled = false;
        mNestedScrollingChildren.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view.getVisibility() == GONE) {
                continue;
            }
            Behavior behavior = behaviorOf(view);
            // Only touch-type scrolls are passed on; the stub takes none of the non-touch calls of
            // NestedScrollingParent2 that AndroidX handles.
            if (behavior != null && behavior.onStartNestedScroll(this, view, child, target, nestedScrollAxes,
                    ViewCompat.TYPE_TOUCH)) {
                mNestedScrollingChildren.add(view);
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        super.onNestedScrollAccepted(child, target, axes);
        for (View view : new ArrayList<>(mNestedScrollingChildren)) {
            behaviorOf(view).onNestedScrollAccepted(this, view, child, target, axes, ViewCompat.TYPE_TOUCH);
        }
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        int xConsumed = 0;
        int yConsumed = 0;
        for (View view : new ArrayList<>(mNestedScrollingChildren)) {
            int[] tmp = new int[2];
            behaviorOf(view).onNestedPreScroll(this, view, target, dx, dy, tmp, ViewCompat.TYPE_TOUCH);
            xConsumed = dx > 0 ? Math.max(xConsumed, tmp[0]) : Math.min(xConsumed, tmp[0]);
            yConsumed = dy > 0 ? Math.max(yConsumed, tmp[1]) : Math.min(yConsumed, tmp[1]);
        }
        consumed[0] = xConsumed;
        consumed[1] = yConsumed;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        for (View view : new ArrayList<>(mNestedScrollingChildren)) {
            behaviorOf(view).onNestedScroll(this, view, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                    ViewCompat.TYPE_TOUCH);
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        boolean handled = false;
        for (View view : new ArrayList<>(mNestedScrollingChildren)) {
            handled |= behaviorOf(view).onNestedPreFling(this, view, target, velocityX, velocityY);
        }
        return handled;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        boolean handled = false;
        for (View view : new ArrayList<>(mNestedScrollingChildren)) {
            handled |= behaviorOf(view).onNestedFling(this, view, target, velocityX, velocityY, consumed);
        }
        return handled;
    }

    @Override
    public void onStopNestedScroll(View target) {
        super.onStopNestedScroll(target);
        for (View view : new ArrayList<>(mNestedScrollingChildren)) {
            behaviorOf(view).onStopNestedScroll(this, view, target, ViewCompat.TYPE_TOUCH);
        }
        mNestedScrollingChildren.clear();
    }

    /** A view that brings its own Behavior. */
    public interface AttachedBehavior {
        Behavior getBehavior();
    }

    /** Reacts for a child of a CoordinatorLayout: to its layout and to nested scrolls. */
    public abstract static class Behavior<V extends View> {
        /**
         * Behaviors here get no dependency, touch-intercept, measure or window-inset callbacks,
         * unlike AndroidX's Behavior.
         */
        public Behavior() {
        }

        public Behavior(Context context, AttributeSet attrs) {
        }

        public void onAttachedToLayoutParams(LayoutParams params) {
        }

        public void onDetachedFromLayoutParams() {
        }

        public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
            return false;
        }

        public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild,
                View target, int axes, int type) {
            return false;
        }

        public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, V child, View directTargetChild,
                View target, int axes, int type) {
        }

        public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy,
                int[] consumed, int type) {
        }

        public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed,
                int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        }

        public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX,
                float velocityY) {
            return false;
        }

        public boolean onNestedFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX,
                float velocityY, boolean consumed) {
            return false;
        }

        public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int type) {
        }
    }

    /** A child's layout params: its gravity and its Behavior (from the layout_behavior attribute). */
    public static class LayoutParams extends LinearLayout.LayoutParams {
        Behavior mBehavior;
        boolean mBehaviorResolved;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            // Weight 1 makes a match_parent child share the height that is left; in AndroidX such
            // a child fills the whole layout, over the others.
            if (height == MATCH_PARENT) {
                // takes the height the other children leave
                weight = 1f;
            }
            String name = null;
            for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
                if ("layout_behavior".equals(attrs.getAttributeName(i))) {
                    name = attrs.getAttributeValue(i);
                }
            }
            if (name != null && !name.isEmpty()) {
                setBehavior(parseBehavior(c, attrs, name));
            }
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(LayoutParams source) {
            super(source);
            mBehavior = source.mBehavior;
        }

        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public Behavior getBehavior() {
            return mBehavior;
        }

        public void setBehavior(Behavior behavior) {
            if (mBehavior != behavior) {
                if (mBehavior != null) {
                    mBehavior.onDetachedFromLayoutParams();
                }
                mBehavior = behavior;
                mBehaviorResolved = true;
                if (behavior != null) {
                    behavior.onAttachedToLayoutParams(this);
                }
            }
        }

        private static Behavior parseBehavior(Context context, AttributeSet attrs, String name) {
            // A name with no dot is used as it stands; AndroidX prefixes it with the package of
            // CoordinatorLayout.
            String className = name.startsWith(".") ? context.getPackageName() + name : name;
            try {
                Class<?> clazz = Class.forName(className, false, context.getClassLoader());
                Constructor<?> constructor = clazz.getConstructor(Context.class, AttributeSet.class);
                constructor.setAccessible(true);
                return (Behavior) constructor.newInstance(context, attrs);
            } catch (Exception e) {
                throw new RuntimeException("Could not inflate Behavior subclass " + className, e);
            }
        }
    }
}
