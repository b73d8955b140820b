// Stand-in for AndroidX's ViewPager (not served here): keeps the pages of its PagerAdapter within the offscreen
// limit of the current one, shows the current page (the others lie beside it, out of sight), and switches
// page on setCurrentItem or a swipe, telling its OnPageChangeListeners.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;
    private static final int DEFAULT_OFFSCREEN_PAGES = 1;

    /** A page the adapter made: its key object and position. */
    static class ItemInfo {
        Object object;
        int position;
    }

    private final List<ItemInfo> mItems = new ArrayList<>();
    private final List<OnPageChangeListener> mOnPageChangeListeners = new ArrayList<>();
    private final List<OnAdapterChangeListener> mAdapterChangeListeners = new ArrayList<>();
    private OnPageChangeListener mOnPageChangeListener;
    private PagerAdapter mAdapter;
    private PagerObserver mObserver;
    private int mCurItem;
    private int mOffscreenPageLimit = DEFAULT_OFFSCREEN_PAGES;
    private int mPageMargin;
    private PageTransformer mPageTransformer;
    private boolean mReverseDrawingOrder;
    private int mScrollState = SCROLL_STATE_IDLE;
    private boolean mPopulating;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private class PagerObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            dataSetChanged();
        }

        @Override
        public void onInvalidated() {
            dataSetChanged();
        }
    }

    // ---- adapter ----

    public void setAdapter(PagerAdapter adapter) {
        final PagerAdapter oldAdapter = mAdapter;
        if (oldAdapter != null) {
            oldAdapter.setViewPagerObserver(null);
            oldAdapter.startUpdate(this);
            for (ItemInfo info : mItems) {
                oldAdapter.destroyItem(this, info.position, info.object);
            }
            oldAdapter.finishUpdate(this);
            // The old pages' child views are not removed here, unlike AndroidX, which takes its
            // non-decor children out when the adapter changes; only the old adapter's destroyItem
            // can remove them.
            mItems.clear();
            scrollTo(0, 0);
        }
        mAdapter = adapter;
        mCurItem = 0;
        if (adapter != null) {
            if (mObserver == null) {
                mObserver = new PagerObserver();
            }
            adapter.setViewPagerObserver(mObserver);
            populate();
        }
        for (OnAdapterChangeListener listener : new ArrayList<>(mAdapterChangeListeners)) {
            listener.onAdapterChanged(this, oldAdapter, adapter);
        }
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    void dataSetChanged() {
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        int newCurr = mCurItem;
        boolean isUpdating = false;
        for (int i = 0; i < mItems.size(); i++) {
            ItemInfo info = mItems.get(i);
            int newPos = mAdapter.getItemPosition(info.object);
            if (newPos == PagerAdapter.POSITION_UNCHANGED) {
                continue;
            }
            if (newPos == PagerAdapter.POSITION_NONE) {
                mItems.remove(i);
                i--;
                if (!isUpdating) {
                    mAdapter.startUpdate(this);
                    isUpdating = true;
                }
                mAdapter.destroyItem(this, info.position, info.object);
                if (mCurItem == info.position) {
                    newCurr = Math.max(0, Math.min(mCurItem, count - 1));
                }
                continue;
            }
            if (info.position != newPos) {
                if (info.position == mCurItem) {
                    newCurr = newPos;
                }
                info.position = newPos;
            }
        }
        if (isUpdating) {
            mAdapter.finishUpdate(this);
        }
        sortItems();
        int oldCurr = mCurItem;
        mCurItem = count == 0 ? 0 : Math.max(0, Math.min(newCurr, count - 1));
        populate();
        if (oldCurr != mCurItem && count > 0) {
            dispatchOnPageSelected(mCurItem);
        }
        requestLayout();
    }

    private void sortItems() {
        Collections.sort(mItems, new Comparator<ItemInfo>() {
            @Override
            public int compare(ItemInfo a, ItemInfo b) {
                return a.position - b.position;
            }
        });
    }

    /** Makes the pages within the offscreen limit of the current one, and destroys the others. */
    void populate() {
        if (mAdapter == null || mPopulating) {
            return;
        }
        mPopulating = true;
        try {
            // No check that getCount matches the count seen at the last notifyDataSetChanged;
            // AndroidX throws IllegalStateException when an adapter changed its contents without
            // notifying.
            int count = mAdapter.getCount();
            mAdapter.startUpdate(this);
            int start = Math.max(0, mCurItem - mOffscreenPageLimit);
            int end = Math.min(count - 1, mCurItem + mOffscreenPageLimit);
            for (int i = 0; i < mItems.size(); i++) {
                ItemInfo info = mItems.get(i);
                if (info.position < start || info.position > end) {
                    mItems.remove(i);
                    i--;
                    mAdapter.destroyItem(this, info.position, info.object);
                }
            }
            for (int pos = start; pos <= end; pos++) {
                if (infoForPosition(pos) == null) {
                    ItemInfo info = new ItemInfo();
                    info.position = pos;
                    info.object = mAdapter.instantiateItem(this, pos);
                    mItems.add(info);
                }
            }
            sortItems();
            ItemInfo current = infoForPosition(mCurItem);
            mAdapter.setPrimaryItem(this, mCurItem, current != null ? current.object : null);
            mAdapter.finishUpdate(this);
        } finally {
            mPopulating = false;
        }
        requestLayout();
        invalidate();
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo info : mItems) {
            if (info.position == position) {
                return info;
            }
        }
        return null;
    }

    ItemInfo infoForChild(View child) {
        if (mAdapter == null) {
            return null;
        }
        for (ItemInfo info : mItems) {
            if (mAdapter.isViewFromObject(child, info.object)) {
                return info;
            }
        }
        return null;
    }

    // ---- current page ----

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        int target = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        if (target == mCurItem && !mItems.isEmpty()) {
            return;
        }
        boolean changed = target != mCurItem;
        mCurItem = target;
        // A smooth scroll here only reports SETTLING, one onPageScrolled with offset 0, and IDLE
        // at once, with no animation; AndroidX animates and reports offsets along the way.
        if (smoothScroll) {
            setScrollState(SCROLL_STATE_SETTLING);
        }
        populate();
        if (changed) {
            dispatchOnPageSelected(target);
        }
        dispatchOnPageScrolled(target, 0f, 0);
        if (smoothScroll) {
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setOffscreenPageLimit(int limit) {
        if (limit < DEFAULT_OFFSCREEN_PAGES) {
            limit = DEFAULT_OFFSCREEN_PAGES;
        }
        if (limit != mOffscreenPageLimit) {
            mOffscreenPageLimit = limit;
            populate();
        }
    }

    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        setPageTransformer(reverseDrawingOrder, transformer, View.LAYER_TYPE_HARDWARE);
    }

    /**
     * pageLayerType is ignored and mReverseDrawingOrder is only stored, unlike AndroidX, which
     * gives the pages that layer type and reverses their drawing order when asked.
     */
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer, int pageLayerType) {
        mPageTransformer = transformer;
        mReverseDrawingOrder = reverseDrawingOrder;
        requestLayout();
    }

    // ---- listeners ----

    @Deprecated
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListeners.add(listener);
    }

    private List<OnPageChangeListener> listeners() {
        List<OnPageChangeListener> all = new ArrayList<>(mOnPageChangeListeners);
        if (mOnPageChangeListener != null) {
            // The deprecated single listener hears last here; AndroidX tells it before the added
            // ones.
            all.add(mOnPageChangeListener);
        }
        return all;
    }

    private void dispatchOnPageSelected(int position) {
        for (OnPageChangeListener listener : listeners()) {
            listener.onPageSelected(position);
        }
    }

    private void dispatchOnPageScrolled(int position, float offset, int offsetPixels) {
        for (OnPageChangeListener listener : listeners()) {
            listener.onPageScrolled(position, offset, offsetPixels);
        }
    }

    private void setScrollState(int state) {
        if (mScrollState == state) {
            return;
        }
        mScrollState = state;
        for (OnPageChangeListener listener : listeners()) {
            listener.onPageScrollStateChanged(state);
        }
    }

    // ---- measure and layout ----

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        int childWidth = Math.max(0, width - padH);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        int height;
        // AndroidX measures with getDefaultSize, which gives a height of 0 when it is unspecified.
        if (hMode == MeasureSpec.UNSPECIFIED) {
            // With no height given, the pager is as tall as its current page.
            height = padV;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                int heightSpec = lp != null && lp.height >= 0
                        ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(childWidthSpec, heightSpec);
                ItemInfo info = infoForChild(child);
                if (info == null || info.position == mCurItem) {
                    height = Math.max(height, child.getMeasuredHeight() + padV);
                }
            }
        } else {
            height = MeasureSpec.getSize(heightMeasureSpec);
            int childHeightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, height - padV), MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() != GONE) {
                    child.measure(childWidthSpec, childHeightSpec);
                }
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int padLeft = getPaddingLeft();
        int padTop = getPaddingTop();
        // mPageMargin is never set in this stub, so pages lie one content width apart; AndroidX
        // has setPageMargin.
        int pageWidth = width - padLeft - getPaddingRight() + mPageMargin;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            ItemInfo info = infoForChild(child);
            int offset = info == null ? 0 : (info.position - mCurItem);
            int left = padLeft + offset * pageWidth;
            child.layout(left, padTop, left + child.getMeasuredWidth(), padTop + child.getMeasuredHeight());
            if (mPageTransformer != null && info != null) {
                // Gets the whole-page offset at layout, e.g. 1 for the next page; AndroidX calls
                // transformPage while scrolling, with a fractional position.
                mPageTransformer.transformPage(child, offset);
            }
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (mAdapter == null) {
            return false;
        }
        return direction < 0 ? mCurItem > 0 : mCurItem < mAdapter.getCount() - 1;
    }

    // ---- swipes ----

    private float swipeDistance(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        return Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy) ? dx : 0f;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float along = swipeDistance(ev);
                if (along != 0f && canScrollHorizontally(along < 0 ? 1 : -1)) {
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

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (count() == 0) {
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
                    int target = mCurItem;
                    // A page turns only on release after more than a quarter of the width, e.g.
                    // over 270 px on a 1080 px pager; AndroidX also moves the pages with the
                    // finger and counts fling velocity.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(along) > getWidth() / 4f) {
                        target = along < 0 ? mCurItem + 1 : mCurItem - 1;
                    }
                    setScrollState(SCROLL_STATE_SETTLING);
                    if (target >= 0 && target < count() && target != mCurItem) {
                        mCurItem = target;
                        populate();
                        dispatchOnPageSelected(target);
                    }
                    dispatchOnPageScrolled(mCurItem, 0f, 0);
                    setScrollState(SCROLL_STATE_IDLE);
                }
                return true;
            default:
                return true;
        }
    }

    /** Hears page changes. */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /** An OnPageChangeListener that does nothing unless overridden. */
    public static class SimpleOnPageChangeListener implements OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /** Transforms a page for its place relative to the current one (0 is the current page). */
    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    /** Hears the adapter being set or changed. */
    public interface OnAdapterChangeListener {
        void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter);
    }
}
