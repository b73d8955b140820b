// Stand-in for the refresh layout library's layout (not served here): a vertical layout holding its
// header (hidden until pulled or refreshing), its content and its footer (shown while loading
// more). Pulling the content down past the header's height, or autoRefresh() from code, starts a refresh
// and calls the refresh listeners; finishing it closes the header. The header is told each move
// and state change.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.simple.SimpleBoundaryDecider;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * Unlike the library's layout, which is its own ViewGroup and slides header and content by
 * translation, this stub stacks its children as a vertical LinearLayout and opens the header by
 * resizing it and switching its visibility.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private RefreshHeader header;
    private ClassicsFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private SimpleMultiListener multiListener;
    private SimpleBoundaryDecider boundaryDecider = new SimpleBoundaryDecider();
    private RefreshState state = RefreshState.None;
    private boolean refreshEnabled = true;
    /** Values set through r0, e0, s0, h0, l0, D, w and o, which this stand-in only keeps. */
    private boolean flagR0, flagE0 = true, flagS0, flagH0, flagW = true;
    private float valueL0, valueD = 1f, valueO;

    private final int touchSlop;
    private float downY;
    private boolean dragging;
    private int dragOffset;

    private final RefreshKernel kernel = new RefreshKernel() {
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header == null && child instanceof RefreshHeader) {
                header = (RefreshHeader) child;
                setUpHeader();
            } else if (footer == null && child instanceof ClassicsFooter) {
                footer = (ClassicsFooter) child;
                footer.setVisibility(GONE);
            }
        }
    }

    // ---- settings

    /** Sets the header, shown above the content. */
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader newHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        View view = newHeader.getView();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setUpHeader();
        return this;
    }

    private void setUpHeader() {
        header.getView().setVisibility(GONE);
        header.onInitialized(kernel, headerHeight(), maxDragHeight());
    }

    /** Turns pull-to-refresh on or off. */
    public RefreshLayout I(boolean enabled) {
        refreshEnabled = enabled;
        return this;
    }

    /** Turns pull-to-refresh on or off, as I does. */
    public RefreshLayout d0(boolean enabled) {
        refreshEnabled = enabled;
        return this;
    }

    /** Kept only. */
    public RefreshLayout r0(boolean value) {
        flagR0 = value;
        return this;
    }

    /** Kept only. */
    public RefreshLayout e0(boolean value) {
        flagE0 = value;
        return this;
    }

    /** Kept only. */
    public RefreshLayout s0(boolean value) {
        flagS0 = value;
        return this;
    }

    /** Kept only. */
    public RefreshLayout h0(boolean value) {
        flagH0 = value;
        return this;
    }

    /** Kept only. */
    public RefreshLayout w(boolean value) {
        flagW = value;
        return this;
    }

    /** Kept only. */
    public RefreshLayout l0(float value) {
        valueL0 = value;
        return this;
    }

    /** Kept only. */
    public RefreshLayout D(float value) {
        valueD = value;
        return this;
    }

    /** Kept only. */
    public RefreshLayout o(float value) {
        valueO = value;
        return this;
    }

    /** Sets the listener told when a refresh starts. */
    public RefreshLayout setOnRefreshListener(@Nullable OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Sets the listener told when the content is pulled up past its end. */
    public RefreshLayout setOnLoadMoreListener(@Nullable OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /** Sets the listener told of refreshes, loads and the header's moves. */
    public RefreshLayout setOnMultiListener(@Nullable SimpleMultiListener listener) {
        multiListener = listener;
        return this;
    }

    /** Decides when the content is at its top or its end. */
    public RefreshLayout setScrollBoundaryDecider(@NonNull SimpleBoundaryDecider decider) {
        boundaryDecider = decider;
        return this;
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }

    // ---- refresh

    /** Starts a refresh from code, as a full pull does. Does nothing while one runs. */
    public boolean autoRefresh() {
        // This stub runs the whole refresh, refresh listener included, before it returns, while
        // the library animates the header open first.
        if (state != RefreshState.None || !refreshEnabled) {
            return false;
        }
        setState(RefreshState.PullDownToRefresh);
        moveHeader(false, headerHeight());
        setState(RefreshState.ReleaseToRefresh);
        startRefresh();
        return true;
    }

    private void startRefresh() {
        if (header != null) {
            header.onReleased(this, headerHeight(), maxDragHeight());
        }
        if (multiListener != null) {
            multiListener.onHeaderReleased(header, headerHeight(), maxDragHeight());
        }
        setState(RefreshState.Refreshing);
        showHeader(headerHeight());
        if (header != null) {
            header.onStartAnimator(this, headerHeight(), maxDragHeight());
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        if (multiListener != null) {
            multiListener.onRefresh(this);
        }
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (state != RefreshState.Refreshing) {
            return this;
        }
        int delay = header != null ? header.onFinish(this, success) : 0;
        setState(RefreshState.RefreshFinish);
        Runnable close = new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.RefreshFinish) {
                    closeHeader();
                }
            }
        };
        if (delay > 0) {
            postDelayed(close, delay);
        } else {
            close.run();
        }
        return this;
    }

    private void closeHeader() {
        moveHeader(false, 0);
        showHeader(0);
        setState(RefreshState.None);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayMillis) {
        // This stub ends both the refresh and the load after the delay, while the library's
        // finishLoadMore(delay) ends only the load.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh(true);
                finishLoadMore();
            }
        }, Math.max(0, delayMillis));
        return this;
    }

    // ---- load more

    private void startLoadMore() {
        setState(RefreshState.Loading);
        if (footer != null) {
            footer.setVisibility(VISIBLE);
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        if (multiListener != null) {
            multiListener.onLoadMore(this);
        }
    }

    /** Ends the running load. */
    public RefreshLayout finishLoadMore() {
        if (state != RefreshState.Loading) {
            return this;
        }
        // The LoadFinish state passes at once and the footer hides without pause, while the
        // library keeps the finished footer shown for a moment.
        setState(RefreshState.LoadFinish);
        if (footer != null) {
            footer.setVisibility(GONE);
        }
        setState(RefreshState.None);
        return this;
    }

    /**
     * Load more is on here whenever a load or multi listener is set; the library also loads by
     * default once content scrolls to its end, which this stub never does.
     */
    private boolean loadMoreEnabled() {
        return loadMoreListener != null || multiListener != null;
    }

    // ---- state and header

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        if (oldState == newState) {
            return;
        }
        state = newState;
        if (header != null) {
            header.onStateChanged(this, oldState, newState);
        }
        if (footer != null) {
            footer.onStateChanged(this, oldState, newState);
        }
    }

    private int headerHeight() {
        int min = SmartUtil.dp2px(60);
        if (header != null) {
            min = Math.max(min, header.getView().getMinimumHeight());
        }
        return min;
    }

    private int maxDragHeight() {
        return headerHeight() * 5 / 2;
    }

    private void moveHeader(boolean isDragging, int offset) {
        float percent = offset * 1f / headerHeight();
        if (header != null) {
            header.onMoving(isDragging, percent, offset, headerHeight(), maxDragHeight());
        }
        if (multiListener != null) {
            multiListener.onHeaderMoving(header, isDragging, percent, offset, headerHeight(), maxDragHeight());
        }
    }

    private void showHeader(int height) {
        if (header == null) {
            return;
        }
        View view = header.getView();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = height > 0 ? height : LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(params);
        }
        view.setVisibility(height > 0 ? VISIBLE : GONE);
    }

    // ---- touch

    @Nullable
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader || child == footer) {
                continue;
            }
            return child;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                dragOffset = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startsDrag(ev);
            default:
                return false;
        }
    }

    /** Whether this move pulls the content down at its top, or up at its end. */
    private boolean startsDrag(MotionEvent ev) {
        if (state != RefreshState.None) {
            return false;
        }
        float dy = ev.getY() - downY;
        View content = content();
        if (dy > touchSlop && refreshEnabled && header != null
                && (content == null || boundaryDecider.canRefresh(content))) {
            dragging = true;
        } else if (dy < -touchSlop && loadMoreEnabled()
                && (content == null || boundaryDecider.canLoadMore(content))) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            // A touch that no child takes still may start a pull.
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downY = ev.getY();
                dragOffset = 0;
                return (refreshEnabled && header != null) || loadMoreEnabled() || super.onTouchEvent(ev);
            }
            if (ev.getActionMasked() != MotionEvent.ACTION_MOVE || !startsDrag(ev)) {
                return super.onTouchEvent(ev);
            }
        }
        int offset = (int) ((ev.getY() - downY) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragOffset = offset;
                if (offset > 0 && refreshEnabled && header != null) {
                    setState(offset >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                    showHeader(Math.min(offset, maxDragHeight()));
                    moveHeader(true, offset);
                } else if (offset < 0 && loadMoreEnabled()) {
                    // A pull-up only changes state here and moves nothing, and its threshold
                    // reuses the header's height, while the library's footer follows the pull.
                    setState(-offset >= headerHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (state == RefreshState.ReleaseToRefresh || state == RefreshState.PullDownToRefresh) {
                    moveHeader(false, dragOffset);
                    if (state == RefreshState.ReleaseToRefresh && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        closeHeader();
                    }
                } else if (state == RefreshState.ReleaseToLoad && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startLoadMore();
                } else if (state == RefreshState.PullUpToLoad || state == RefreshState.ReleaseToLoad) {
                    setState(RefreshState.None);
                }
                return true;
            default:
                return true;
        }
    }
}
