/*
 * Requests one page of hotels and routes the result through ListCallback. The callback uses the
 * action, page and view supplied here to feed the rows to the list view, and HotelPoJo items are
 * passed on without conversion.
 */
package com.zallato.town.module.mine.hotel;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zallato.town.pub.http.impl.hotel.QueryHotelListRequest;
import com.zallato.town.pub.http.impl.hotel.pojo.HotelPoJo;
import com.cynetix.core.base.callback.ListCallback;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.List;

import app.base.AdapterListener;

public class HotelListPresenter extends BasePresenter<HotelListView> {

    public void loadHotelList(String action, int page, int pageSize) {
        new QueryHotelListRequest(page, pageSize).enqueue(new ListCallback<List<HotelPoJo>>() {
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
                // view is read at callback time, so the callback gets the presenter's view as it
                // is when the response arrives.
                return view;
            }

            @Override
            protected List<? extends MultiItemEntity> convertData(List<HotelPoJo> data) {
                return data;
            }
        });
    }
}
