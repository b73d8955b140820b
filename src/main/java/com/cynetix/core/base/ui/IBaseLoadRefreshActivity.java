/*
 * Adds paged list loading to a refreshable activity. createAdapter supplies the adapter,
 * requestData fetches a page, and the results come back through onItemsUpdated keyed by a request
 * type. "default" is the first load or a retry and "down" a pull-to-refresh; both replace the list
 * from getStartPage, while "up" appends the next page. A load-more listener is installed only
 * after a full first page, and currentPage tracks the next page so load-more responses for other
 * pages are dropped. Errors show an error empty view or mark load-more as failed.
 */
package com.cynetix.core.base.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;
import com.cynetix.core.base.presenter.BasePresenter;
import com.cynetix.core.widget.CustomLoadMoreView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.List;

import app.base.AdapterListener;

public abstract class IBaseLoadRefreshActivity<P extends BasePresenter> extends IBaseRefreshActivity<P> implements AdapterListener {
    protected BaseQuickAdapter<MultiItemEntity, ?> adapter;

    /**
     * Shows loading unless disabled, then restarts from the first page as a "default" request.
     */
    @Override
    protected void onRetryClick() {
        super.onRetryClick();
        if (shouldShowLoading()) {
            onFinish();
        }
        requestData2("default", getStartPage());
    }

    protected boolean shouldShowLoading() {
        return true;
    }

    /**
     * Last request type and page passed to requestData; read back through getRequestType and
     * getCurrentPage.
     */
    private String requestType;
    private int requestPage;

    /**
     * Every request goes through here, so the type and page are recorded before the subclass's
     * requestData runs.
     */
    private void requestData2(String requestType, int requestPage) {
        this.requestType = requestType;
        this.requestPage = requestPage;
        requestData(requestType, requestPage);
    }

    public String getRequestType() {
        if (TextUtils.isEmpty(requestType)) {
            return "default";
        }
        return requestType;
    }

    public int getCurrentPage() {
        // Zero means no request has been made yet, so the start page is reported.
        if (this.requestPage == 0) {
            return getStartPage();
        }
        return requestPage;
    }

    /**
     * Next page number for a load-more request; set to the start page plus one after each full
     * first page and incremented for each appended page.
     */
    private int currentPage;

    protected abstract BaseQuickAdapter<MultiItemEntity, ?> createAdapter();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        currentPage = getStartPage();
        adapter = createAdapter();
        if (adapter != null) {
            // The listener is cleared here so load-more cannot fire until a full first page
            // installs it.
            if (adapter.getLoadMoreModule() != null) {
                adapter.getLoadMoreModule().setLoadMoreView(createLoadMoreView());
                adapter.getLoadMoreModule().setOnLoadMoreListener(null);
            }
        }
        if (shouldLoadOnCreate()) {
            if (shouldShowLoading()) {
                onFinish();
            }
            requestData2("default", getStartPage());
        }
    }

    protected boolean shouldLoadOnCreate() {
        return true;
    }

    protected boolean isLoadMoreEnabled() {
        return true;
    }

    protected BaseLoadMoreView createLoadMoreView() {
        return new CustomLoadMoreView();
    }

    /**
     * The subclass issues the request and reports back through onItemsUpdated with the same type
     * and page.
     */
    protected abstract void requestData(String requestType, int page);

    @Override
    public void onStateChanged(boolean isRefresh, boolean success, String message) {
        if (!success) {
            onError2(message);
        }
    }

    /**
     * refresh replaces all items, otherwise non-empty data is appended. An empty refresh clears
     * the list and an empty append changes nothing; adapter must be non-null.
     */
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
        adapter.setEmptyView(getErrorView(code));
    }

    @Override
    public void onItemsUpdated(String requestType, List<? extends MultiItemEntity> items, int page) {
        if ("down".equals(requestType)
                || "default".equals(requestType)) {
            if (adapter.getLoadMoreModule() != null) {
                // Load-more is switched off while a first page is applied.
                adapter.getLoadMoreModule().setEnableLoadMore(false);
            }
            if (items != null && items.size() > 0) {
                setData(true, items);
                // A short page means there are no further pages. With page size 10, 7 items stop
                // here and no listener is installed; with 10 items the next load-more asks for
                // getStartPage()+1, i.e. 2.
                if (items.size() < getPageSize() || !isLoadMoreEnabled()) {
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
            // Drops load-more results for any page other than the expected one, e.g. a late page 2
            // once currentPage is 3.
            if (currentPage != page) {
                return;
            }
            // Non-empty page: finish the footer, append the items and move on to the next page.
            if (items != null && items.size() > 0) {
                if (adapter.getLoadMoreModule() != null) {
                    adapter.getLoadMoreModule().loadMoreComplete();
                }
                setData(false, items);
                currentPage++;
            } else {
                // An empty page ends load-more.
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

    @Override
    public void onRetry() {
        // Marks the load-more footer as failed, when the adapter has a load-more module.
        if (adapter.getLoadMoreModule() == null) {
            return;
        }
        adapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void onRefresh() {
        // When the load-more module reports isLoading(), a refresh calls onStart2()
        // instead of requesting data.
        if (adapter != null && adapter.getLoadMoreModule() != null && adapter.getLoadMoreModule().isLoading()) {
            onStart2();
        } else {
            // Pull-to-refresh restarts at the start page as a "down" request, handled by the
            // replace branch.
            requestData2("down", getStartPage());
        }
    }
}
