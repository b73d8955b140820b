package com.zallato.town.module.mine.info.system;

import com.zallato.town.pub.http.impl.message.QuerySystemMessageListRequest;
import com.zallato.town.pub.http.impl.message.pojo.SystemMessagePoJo;
import com.cynetix.core.base.callback.ListCallback;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.List;

import app.base.AdapterListener;

public class SystemInfoPresenter extends BasePresenter<SystemInfoView> {

    /**
     * The second argument goes both to the request and to the callback as its page. The
     * action is handed back to ListCallback, which applies the result to the view.
     */
    public void loadMessageList(final String action, final int page, int pageSize) {
        new QuerySystemMessageListRequest(page, pageSize).enqueue(new ListCallback<List<SystemMessagePoJo>>() {
            @Override
            protected String getAction() {
                return action;
            }

            @Override
            protected int getPage() {
                return page;
            }

            @Override
            protected AdapterListener getView() {
                return view;
            }

            // Items are returned unchanged, so SystemMessagePoJo must already work as an adapter
            // entity.
            @Override
            protected List<? extends com.chad.library.adapter.base.entity.MultiItemEntity> convertData(List<SystemMessagePoJo> listData) {
                return listData;
            }
        });
    }
}
