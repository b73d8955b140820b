// Stand-in for AndroidX's ViewPager2 (not served here): shows the current page of its RecyclerView.Adapter in
// an inner RecyclerView (its child 0, which binds only that page); setCurrentItem and a swipe switch pages and
// tell the OnPageChangeCallbacks.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class ViewPager2 extends ViewGroup {
    public static final int ORIENTATION_HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int ORIENTATION_VERTICAL = RecyclerView.VERTICAL;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;
    public static final int OFFSCREEN_PAGE_LIMIT_DEFAULT = -1;

    private final PagerList mRecyclerView;
    private final LinearLayoutManager mLayoutManager;
    private final List<OnPageChangeCallback> mCallbacks = new ArrayList<>();
    private final RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            dataChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            dataChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            dataChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            dataChanged();
        }
    };
    private RecyclerView.Adapter mAdapter;
    private PageTransformer mPageTransformer;
    private int mCurrentItem;
    /**
     * This stub only stores the offscreen page limit; the real ViewPager2 uses it to keep that
     * many pages on each side of the current one laid out.
     */
    private int mOffscreenPageLimit = OFFSCREEN_PAGE_LIMIT_DEFAULT;
    private boolean mUserInputEnabled = true;
    private boolean mSelectPending;
    private int mScrollState = SCROLL_STATE_IDLE;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public ViewPager2(Context context) {
        this(context, null);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPager2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRecyclerView = new PagerList(context);
        mRecyclerView.setId(View.generateViewId());
        mLayoutManager = new LinearLayoutManager(context, ORIENTATION_HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        addView(mRecyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The inner list, in pager mode (it binds the current page only). */
    private static final class PagerList extends RecyclerView {
        PagerList(Context context) {
            super(context);
        }

        void showItem(int item) {
            setPagerItem(item);
        }
    }

    // ---- adapter and pages ----

    public void setAdapter(RecyclerView.Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mAdapter = adapter;
        mCurrentItem = 0;
        mRecyclerView.showItem(0);
        mRecyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
        }
        mSelectPending = true;
        requestLayout();
    }

    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    private int itemCount() {
        return mAdapter == null ? 0 : mAdapter.getItemCount();
    }

    private void dataChanged() {
        int count = itemCount();
        int clamped = count == 0 ? 0 : Math.max(0, Math.min(mCurrentItem, count - 1));
        if (clamped != mCurrentItem) {
            mCurrentItem = clamped;
            mRecyclerView.showItem(clamped);
            dispatchSelected(clamped);
        } else if (count > 0 && mSelectPending) {
            requestLayout();
        }
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        int count = itemCount();
        if (count <= 0) {
            return;
        }
        int target = Math.max(0, Math.min(item, count - 1));
        if (target == mCurrentItem && !mSelectPending) {
            return;
        }
        mCurrentItem = target;
        mRecyclerView.showItem(target);
        // With smoothScroll the page changes at once, and SETTLING then IDLE are both reported
        // within this call; the real ViewPager2 animates the scroll and reports onPageScrolled
        // with growing offsets while it runs.
        if (smoothScroll) {
            setScrollState(SCROLL_STATE_SETTLING);
        }
        dispatchSelected(target);
        if (smoothScroll) {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    private void dispatchSelected(int item) {
        mSelectPending = false;
        for (OnPageChangeCallback callback : new ArrayList<>(mCallbacks)) {
            callback.onPageSelected(item);
        }
        for (OnPageChangeCallback callback : new ArrayList<>(mCallbacks)) {
            // onPageScrolled is sent once, with offset 0, after each selection; the real
            // ViewPager2 sends it repeatedly with fractional offsets while pages move.
            callback.onPageScrolled(item, 0f, 0);
        }
        requestTransform();
    }

    private void setScrollState(int state) {
        if (state == mScrollState) {
            return;
        }
        mScrollState = state;
        for (OnPageChangeCallback callback : new ArrayList<>(mCallbacks)) {
            callback.onPageScrollStateChanged(state);
        }
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        mCallbacks.add(callback);
    }

    public void setOffscreenPageLimit(int limit) {
        if (limit < 1 && limit != OFFSCREEN_PAGE_LIMIT_DEFAULT) {
            throw new IllegalArgumentException("Offscreen page limit must be OFFSCREEN_PAGE_LIMIT_DEFAULT or a number > 0");
        }
        mOffscreenPageLimit = limit;
    }

    public void setOrientation(int orientation) {
        mLayoutManager.setOrientation(orientation);
    }

    public int getOrientation() {
        return mLayoutManager.getOrientation();
    }

    public void setPageTransformer(PageTransformer transformer) {
        mPageTransformer = transformer;
        requestTransform();
    }

    /** Gives the shown page its transform for position 0. */
    public void requestTransform() {
        // Every attached page gets position 0 here; in the real ViewPager2 pages beside the
        // current one get their offset, such as 1 or -1, and fractions while scrolling.
        if (mPageTransformer == null) {
            return;
        }
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            mPageTransformer.transformPage(mRecyclerView.getChildAt(i), 0f);
        }
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        mRecyclerView.addItemDecoration(decor);
    }

    public void removeItemDecoration(RecyclerView.ItemDecoration decor) {
        mRecyclerView.removeItemDecoration(decor);
    }

    // ---- measure and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(mRecyclerView, widthMeasureSpec, heightMeasureSpec);
        int width = mRecyclerView.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
        int height = mRecyclerView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mRecyclerView.layout(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(), b - t - getPaddingBottom());
        if (mSelectPending && itemCount() > 0) {
            final int item = mCurrentItem;
            post(new Runnable() {
                @Override
                public void run() {
                    if (mSelectPending && itemCount() > 0) {
                        dispatchSelected(Math.min(item, itemCount() - 1));
                    }
                }
            });
        }
        requestTransform();
    }

    // ---- swipes ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mUserInputEnabled) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (swipeDistance(ev) != 0f) {
                    mDragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    setScrollState(SCROLL_STATE_DRAGGING);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /** How far the finger moved along the pager, once it has moved more along it than across. */
    private float swipeDistance(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        boolean horizontal = getOrientation() == ORIENTATION_HORIZONTAL;
        float along = horizontal ? dx : dy;
        float across = horizontal ? dy : dx;
        return Math.abs(along) > mTouchSlop && Math.abs(along) > Math.abs(across) ? along : 0f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mUserInputEnabled) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && swipeDistance(ev) != 0f) {
                    mDragging = true;
                    setScrollState(SCROLL_STATE_DRAGGING);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    float along = swipeDistance(ev);
                    int size = getOrientation() == ORIENTATION_HORIZONTAL ? getWidth() : getHeight();
                    int target = mCurrentItem;
                    // Here the page changes on release only if the finger moved more than a
                    // quarter of the pager along its axis, and pages never follow the finger; the
                    // real ViewPager2 scrolls with the drag and snaps to a page, taking fling
                    // speed into account.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(along) > size / 4f) {
                        target = along < 0 ? mCurrentItem + 1 : mCurrentItem - 1;
                    }
                    setScrollState(SCROLL_STATE_SETTLING);
                    if (target >= 0 && target < itemCount() && target != mCurrentItem) {
                        mCurrentItem = target;
                        mRecyclerView.showItem(target);
                        dispatchSelected(target);
                    }
                    setScrollState(SCROLL_STATE_IDLE);
                }
                return true;
            default:
                return true;
        }
    }

    /** Hears page changes. */
    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }

    /** Transforms a page for its place relative to the current one (0 is the current page). */
    public interface PageTransformer {
        void transformPage(View page, float position);
    }
}
