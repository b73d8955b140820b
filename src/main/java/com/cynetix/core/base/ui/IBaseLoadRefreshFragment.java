/*
 * Gives a refreshable fragment paged list loading: requestData results come back through
 * onItemsUpdated keyed by "default", "down" or "up". The results replace or append to the adapter,
 * and currentPage tracks the next page. The adapter is created in initAdapter during
 * IBaseFragment.onCreateView. The first load starts at the end of onCreateView when
 * shouldLoadOnCreate is false, the default, or through the lazy loadData hook once the fragment is
 * visible when it is true. loadedAll and shouldLoadOnCreateDefault let a short first page still
 * enable load-more.
 */
package com.cynetix.core.base.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.cynetix.core.base.presenter.BasePresenter;
import com.cynetix.core.widget.CustomLoadMoreView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.List;

import app.base.AdapterListener;

public abstract class IBaseLoadRefreshFragment<P extends BasePresenter> extends IBaseRefreshFragment<P> implements AdapterListener {

    protected BaseQuickAdapter<MultiItemEntity, ?> adapter;

    @Override
    protected void loadData() {
        if (shouldLoadOnCreate()) {
            if (shouldShowLoadingOnCreate()) {
                onFinish();
            }
            requestData2("default", getStartPage());
        }
    }

    protected boolean shouldShowLoadingOnCreate() {
        return true;
    }

    @Override
    protected void onRetry2() {
        super.onRetry2();
        this.onFinish();
        requestData2("default", getStartPage());
    }

    protected BaseLoadMoreView createLoadMoreView() {
        return new CustomLoadMoreView();
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        adapter = createAdapter();
    }

    protected boolean shouldShowLoading() {
        return true;
    }

    protected boolean shouldLoadOnCreate() {
        return false;
    }

    /**
     * When true, a short first page still installs the load-more listener.
     */
    protected boolean shouldLoadOnCreateDefault() {
        return false;
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    protected abstract BaseQuickAdapter<MultiItemEntity, ?> createAdapter();

    /**
     * Next page to request on load-more; reset to the start page in onCreateView.
     */
    private int currentPage;

    private String requestType;
    private int requestPage;

    /**
     * Records type and page before delegating, so getRequestType and getCurrentPage report the
     * request in flight.
     */
    private void requestData2(String requestType, int requestPage) {
        this.requestType = requestType;
        this.requestPage = requestPage;
        requestData(requestType, requestPage);
    }

    protected abstract void requestData(String requestType, int page);

    public String getRequestType() {
        if (TextUtils.isEmpty(requestType)) {
            return "default";
        }
        return requestType;
    }

    public int getCurrentPage() {
        if (this.requestPage == 0) {
            return getStartPage();
        }
        return requestPage;
    }

    protected void setData(boolean refresh, List<? extends MultiItemEntity> data) {
        if (data != null && data.size() > 0) {
            if (refresh) {
                adapter.getData().clear();
                adapter.getData().addAll(data);
                adapter.notifyDataSetChanged();
            } else {
                adapter.addData(data);
            }
        } else {
            if (refresh) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onErrorWithCode(int code, String err) {
        super.onErrorWithCode(code, err);
        // The error code picks the view from createNetErrorView, which becomes the adapter's empty
        // view.
        adapter.setEmptyView(createNetErrorView(code));
    }

    @Override
    public void onItemsUpdated(String requestType, List<? extends MultiItemEntity> items, int page) {
        if ("down".equals(requestType)
                || "default".equals(requestType)) {
            if (adapter.getLoadMoreModule() != null) {
                adapter.getLoadMoreModule().setEnableLoadMore(false);
            }
            if (items != null && items.size() > 0) {
                setData(true, items);
                // Stops without load-more when a short page arrives and neither flag is set, or
                // when load-more is disabled. Example: page size 10, 7 items and both flags false
                // returns; the same 7 items with loadedAll true go on to set currentPage to 2 and
                // install the listener.
                if ((items.size() < getPageSize() && (!shouldLoadOnCreateDefault() && !loadedAll))
                        || !isLoadMoreEnabled()) {
                    return;
                }
                currentPage = getStartPage() + 1;
                if (adapter.getLoadMoreModule() != null) {
                    adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public void onLoadMore() {
                            requestData2("up", currentPage);
                        }
                    });
                }
            } else {
                if (shouldShowEmptyView()) {
                    adapter.setEmptyView(getEmptyView());
                }
                setData(true, items);
            }
        } else if ("up".equals(requestType)) {
            // Only the response for the expected page is applied; others are dropped.
            if (currentPage != page) {
                return;
            }
            if (items != null && items.size() > 0) {
                if (adapter.getLoadMoreModule() != null) {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
                setData(false, items);
                currentPage++;
            } else {
                if (adapter.getLoadMoreModule() != null) {
                    adapter.getLoadMoreModule().loadMoreEnd();
                }
                setData(false, items);
            }
        }
    }

    protected boolean shouldShowEmptyView() {
        return true;
    }

    protected int getStartPage() {
        return 1;
    }

    protected int getPageSize() {
        return 10;
    }

    /**
     * Set by subclasses; when true, a short first page does not stop load-more from being
     * installed.
     */
    protected boolean loadedAll;

    /**
     * Hides the loading dialog through the base class and also stops the refresh indicator.
     */
    @Override
    public void onStart2() {
        super.onStart2();
        this.stopRefresh();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // super may already have called loadData through tryLoadData before the lines below run.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        currentPage = getStartPage();
        if (adapter != null) {
            if (adapter.getLoadMoreModule() != null) {
                adapter.getLoadMoreModule().setLoadMoreView(createLoadMoreView());
                // Cleared until a full first page installs the listener.
                adapter.getLoadMoreModule().setOnLoadMoreListener(null);
            }
        }
        // Eager path: runs when shouldLoadOnCreate is false and shouldShowLoading is true. If
        // shouldShowLoading is false while shouldLoadOnCreate is also false, neither path requests
        // data.
        if (shouldShowLoading() && (!shouldLoadOnCreate())) {
            if (shouldShowLoadingOnCreate()) {
                onFinish();
            }
            requestData2("default", getStartPage());
        }
        return rootView;
    }

    @Override
    public void onStateChanged(boolean isRefresh, boolean success, String message) {
        if (!success) {
            onError2(message);
        }
    }

    @Override
    public void onRetry() {
        // Marks load-more as failed after a request error, when a load-more module exists.
        if (adapter.getLoadMoreModule() == null) {
            return;
        }
        adapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void onRefresh() {
        // While a load-more is running, a refresh only ends the refresh indicator and dialog
        // through onStart2 and sends no second request.
        if (adapter != null && adapter.getLoadMoreModule() != null && adapter.getLoadMoreModule().isLoading()) {
            onStart2();
        } else {
            requestData2("down", getStartPage());
        }
    }
}
