package com.zallato.town.module.home.topic;

import com.zallato.town.pub.http.impl.topic.QueryThemeListRequest;
import com.zallato.town.pub.http.impl.topic.pojo.TopicPoJo;
import com.cynetix.core.base.callback.ListCallback;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.List;

import app.base.AdapterListener;

public class TopicListPresenter extends BasePresenter<TopicListView> {

    /**
     * action and pageRow are handed back to the callback unchanged, while pageRow and pageIndex go
     * into the request.
     */
    public void requestThemeList(final String action, int pageRow, int pageIndex, String key, int sortType) {
        // A final copy, so the anonymous callback can capture it.
        final int pageSize = pageRow;
        new QueryThemeListRequest(pageRow, pageIndex, key, sortType).enqueue(new ListCallback<List<TopicPoJo>>() {
            @Override
            protected String getAction() {
                return action;
            }

            @Override
            protected int getPage() {
                return pageSize;
            }

            @Override
            protected AdapterListener getView() {
                return view;
            }

            @Override
            protected List<? extends com.chad.library.adapter.base.entity.MultiItemEntity> convertData(List<TopicPoJo> data) {
                // Topics are returned as-is, with no conversion.
                return data;
            }
        });
    }
}
