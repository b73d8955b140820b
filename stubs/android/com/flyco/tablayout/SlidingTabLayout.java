// Stand-in for the tab layout library's pager tab strip (not served here): one tab per page of the
// bound ViewPager, titled by the adapter's page titles, with an underline under the selected tab.
// Tapping a tab turns the pager to that page and tells the listener; turning the pager selects
// its tab. Each tab is a title TextView, or, when the XML gives the attribute tabItemLayout
// (a layout reference), that layout inflated, whose title is its view with id tv_tab_title (or
// else its first TextView).
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.listener.OnTabSelectListener;

public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * The colours are fixed and XML attributes other than tabItemLayout are ignored, unlike the
     * library, which reads text colours, sizes and indicator styles from its attributes.
     */
    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int UNSELECTED_COLOR = Color.parseColor("#999999");

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int tabItemLayout;
    private float indicatorHeightDp = 2f;
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    private int currentTab;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(SELECTED_COLOR);
        int layout = 0;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("tabItemLayout".equals(attrs.getAttributeName(i))) {
                    layout = attrs.getAttributeResourceValue(i, 0);
                }
            }
        }
        tabItemLayout = layout;
    }

    /** Binds the strip to pager: one tab per page, following the pager's page. */
    public void setViewPager(ViewPager pager) {
        // A null pager fails with a NullPointerException and a pager without an adapter just gets
        // no tabs, unlike the library, which throws IllegalStateException for either case.
        this.viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position >= 0 && position < getTabCount()) {
                    selectTab(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        buildTabs();
    }

    private void buildTabs() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            CharSequence title = adapter.getPageTitle(i);
            View tab;
            TextView titleView;
            if (tabItemLayout != 0) {
                tab = LayoutInflater.from(getContext()).inflate(tabItemLayout, tabsContainer, false);
                titleView = findTitle(tab);
            } else {
                titleView = new TextView(getContext());
                titleView.setGravity(Gravity.CENTER);
                int pad = (int) (12 * getResources().getDisplayMetrics().density);
                titleView.setPadding(pad, 0, pad, 0);
                tab = titleView;
            }
            if (titleView != null) {
                titleView.setText(title);
            }
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentTab == position) {
                        if (listener != null) {
                            listener.onTabReselect(position);
                        }
                        return;
                    }
                    viewPager.setCurrentItem(position);
                    selectTab(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        currentTab = Math.max(0, Math.min(viewPager.getCurrentItem(), count - 1));
        updateTabs();
    }

    private TextView findTitle(View tab) {
        int id = getResources().getIdentifier("tv_tab_title", "id", getContext().getPackageName());
        if (id != 0) {
            View title = tab.findViewById(id);
            if (title instanceof TextView) {
                return (TextView) title;
            }
        }
        return firstTextView(tab);
    }

    private static TextView firstTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** Selects the tab and turns the pager to its page. */
    public void setCurrentTab(int position) {
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
        selectTab(position);
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    /** The title view of the tab at position. */
    public TextView getTitleView(int position) {
        View tab = tabsContainer.getChildAt(position);
        return tab == null ? null : findTitle(tab);
    }

    /** The view of the tab at position. */
    public View j(int position) {
        return tabsContainer.getChildAt(position);
    }

    /** Height of the selected tab's underline, in dp (0 hides it). */
    public void setIndicatorHeight(float heightDp) {
        indicatorHeightDp = heightDp;
        invalidate();
    }

    private void selectTab(int position) {
        currentTab = position;
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getTabCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            tab.setSelected(selected);
            TextView title = findTitle(tab);
            if (title != null) {
                title.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null || indicatorHeightDp <= 0) {
            return;
        }
        float height = indicatorHeightDp * getResources().getDisplayMetrics().density;
        canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), indicatorPaint);
    }
}
