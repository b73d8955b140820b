/*
 * Fetches one page of parking records for the list screen. requestList enqueues a
 * QueryParkListRequest built from the page and page size. The ListCallback is given the caller's
 * action and page, the view as the target for results, and a converter for the response.
 */
package com.zallato.town.module.mine.park.list;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.town.pub.http.impl.park.QueryParkListRequest;
import com.zallato.town.pub.http.impl.park.pojo.ParkPoJo;
import com.cynetix.core.base.callback.ListCallback;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.List;

import app.base.AdapterListener;

public class ParkListPresenter extends BasePresenter<ParkListView> {
    /**
     * 查询列表
     */
    public void requestList(String action, int page, int pageSize) {
        new QueryParkListRequest(page, pageSize).enqueue(new ListCallback<List<ParkPoJo>>() {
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
                // ParkListView extends AdapterListener, so a ParkListView passes this cast.
                return (AdapterListener)view;
            }

            @Override
            protected List<? extends MultiItemEntity> convertData(List<ParkPoJo> rspList) {
                // Records are handed on unchanged; the return type compiles because ParkPoJo is a
                // MultiItemEntity.
                return rspList;
            }
        });
    }
}
