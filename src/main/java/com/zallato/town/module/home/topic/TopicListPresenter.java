/*
 * Loads one page of topics. It queues a QueryThemeListRequest and gives the list callback the
 * caller's action, the page number, the presenter's view and the raw result list. It does no
 * processing of its own, so delivering the result to the page's adapter is left to ListCallback
 * and AdapterListener.
 */
package com.zallato.town.module.home.topic;

import com.zallato.town.pub.http.impl.topic.QueryThemeListRequest;
import com.zallato.town.pub.http.impl.topic.pojo.TopicPoJo;
import com.cynetix.core.base.callback.ListCallback;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.List;

import app.base.AdapterListener;

public class TopicListPresenter extends BasePresenter<TopicListView> {

    /**
     * action and page are handed back to the callback unchanged, while page and pageSize go
     * into the request.
     */
    public void requestThemeList(final String action, int page, int pageSize, String key, int sortType) {
        // A final copy of the page is made so the anonymous callback can capture it.
        final int requestedPage = page;
        new QueryThemeListRequest(page, pageSize, key, sortType).enqueue(new ListCallback<List<TopicPoJo>>() {
            @Override
            protected String getAction() {
                return action;
            }

            @Override
            protected int getPage() {
                return requestedPage;
            }

            @Override
            protected AdapterListener getView() {
                // Returns the view field inherited from BasePresenter, read when the callback
                // calls it instead of when the request is made.
                return view;
            }

            @Override
            protected List<? extends com.chad.library.adapter.base.entity.MultiItemEntity> convertData(List<TopicPoJo> data) {
                // Returns the list unchanged, since each TopicPoJo is already accepted as a list
                // item.
                return data;
            }
        });
    }
}
