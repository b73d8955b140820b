// Stand-in for the Banner library's Banner (not served here): a ViewPager2 that shows its BannerAdapter's current page, moves on by itself every delay while started, tells its indicator and listeners (positions in the data) and reports page clicks.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.Indicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ViewPager2 mViewPager2;
    private BannerAdapter mAdapter;
    private Indicator mIndicator;
    private OnBannerListener mOnBannerListener;
    private final List<OnPageChangeListener> mPageListeners = new ArrayList<>();
    private long mDelayTime = 3000;
    private boolean mAutoLoop = true;
    /** start() was called and stop() not since. */
    private boolean mStarted;

    private final Runnable mLoopTask = new Runnable() {
        @Override
        public void run() {
            if (!mStarted || !mAutoLoop || mAdapter == null || mAdapter.getRealCount() <= 1) {
                return;
            }
            int next = mViewPager2.getCurrentItem() + 1;
            // A banner without endless positions starts over after its last page.
            mViewPager2.setCurrentItem(next < mAdapter.getItemCount() ? next : 0, true);
            schedule();
        }
    };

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
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager2 = new ViewPager2(context);
        addView(mViewPager2, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int real = realPosition(position);
                for (OnPageChangeListener listener : pageListeners()) {
                    listener.onPageScrolled(real, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                int real = realPosition(position);
                for (OnPageChangeListener listener : pageListeners()) {
                    listener.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A finger on the banner holds it still; it moves on again once let go.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    removeCallbacks(mLoopTask);
                } else if (state == ViewPager2.SCROLL_STATE_IDLE && mStarted) {
                    schedule();
                }
                for (OnPageChangeListener listener : pageListeners()) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
        // Page clicks: every page view that the pager shows reports to the banner's listener.
        innerList().addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (mOnBannerListener != null) {
                    listenForClick(view);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    /** The pager's own list (its child 0), which holds the page views. */
    private RecyclerView innerList() {
        return (RecyclerView) mViewPager2.getChildAt(0);
    }

    private void listenForClick(View page) {
        page.setOnClickListener(v -> {
            int position = innerList().getChildAdapterPosition(v);
            if (mOnBannerListener == null || mAdapter == null || position == RecyclerView.NO_POSITION
                    || mAdapter.getRealCount() == 0) {
                return;
            }
            int real = mAdapter.getRealPosition(position);
            mOnBannerListener.OnBannerClick(mAdapter.getData(real), real);
        });
    }

    private List<OnPageChangeListener> pageListeners() {
        List<OnPageChangeListener> all = new ArrayList<>();
        if (mIndicator != null) {
            all.add(mIndicator);
        }
        all.addAll(mPageListeners);
        return all;
    }

    private int realPosition(int position) {
        return mAdapter == null ? position : mAdapter.getRealPosition(position);
    }

    private void schedule() {
        removeCallbacks(mLoopTask);
        if (mAutoLoop && mDelayTime > 0) {
            postDelayed(mLoopTask, mDelayTime);
        }
    }

    /** Shows the adapter's pages from its first item (in the middle of the endless positions of a looping adapter). */
    public Banner setAdapter(BannerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        mAdapter = adapter;
        mViewPager2.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
            int start = startPosition();
            if (start > 0) {
                mViewPager2.setCurrentItem(start, false);
            }
        }
        initIndicator();
        return this;
    }

    /** The first item's position: 0, or for endless positions the multiple of the data size nearest the middle. */
    private int startPosition() {
        int count = mAdapter.getRealCount();
        if (mAdapter.getItemCount() <= count || count == 0) {
            return 0;
        }
        int middle = Integer.MAX_VALUE / 2;
        return middle - middle % count;
    }

    private void dataChanged() {
        if (mAdapter != null && mAdapter.getItemCount() > mAdapter.getRealCount()
                && mViewPager2.getCurrentItem() < mAdapter.getRealCount()) {
            mViewPager2.setCurrentItem(startPosition() + mViewPager2.getCurrentItem(), false);
        }
        initIndicator();
    }

    /** Tells the indicator the page count and the current page again. */
    public Banner initIndicator() {
        if (mIndicator != null) {
            int count = mAdapter == null ? 0 : mAdapter.getRealCount();
            mIndicator.onPageChanged(count, count == 0 ? 0 : realPosition(mViewPager2.getCurrentItem()));
        }
        return this;
    }

    /** An indicator that the layout places itself (outside the banner); the banner keeps it told. */
    public Banner setCustomIndicator(Indicator indicator) {
        mIndicator = indicator;
        if (indicator != null) {
            indicator.getIndicatorConfig().setIncludeIndicator(false);
        }
        initIndicator();
        return this;
    }

    public Banner setIndicatorNormalColor(int color) {
        if (mIndicator != null) {
            mIndicator.getIndicatorConfig().setNormalColor(color);
            mIndicator.getIndicatorView().invalidate();
        }
        return this;
    }

    /** Whether the banner moves on by itself while started. */
    public Banner isAutoLoop(boolean autoLoop) {
        mAutoLoop = autoLoop;
        if (!autoLoop) {
            removeCallbacks(mLoopTask);
        } else if (mStarted) {
            schedule();
        }
        return this;
    }

    /** Milliseconds each page stays while the banner moves on by itself. */
    public Banner setDelayTime(long delayTime) {
        mDelayTime = delayTime;
        if (mStarted) {
            schedule();
        }
        return this;
    }

    public Banner start() {
        mStarted = true;
        schedule();
        return this;
    }

    public Banner stop() {
        mStarted = false;
        removeCallbacks(mLoopTask);
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mOnBannerListener = listener;
        RecyclerView list = innerList();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (listener != null) {
                listenForClick(list.getChildAt(i));
            } else {
                list.getChildAt(i).setOnClickListener(null);
            }
        }
        return this;
    }

    public Banner addOnPageChangeListener(OnPageChangeListener listener) {
        mPageListeners.add(listener);
        return this;
    }

    public Banner setPageTransformer(ViewPager2.PageTransformer transformer) {
        mViewPager2.setPageTransformer(transformer);
        return this;
    }

    /** The adapter position of the page shown. */
    public int getCurrentItem() {
        return mViewPager2.getCurrentItem();
    }

    public ViewPager2 getViewPager2() {
        return mViewPager2;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mStarted) {
            schedule();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mLoopTask);
        super.onDetachedFromWindow();
    }
}
