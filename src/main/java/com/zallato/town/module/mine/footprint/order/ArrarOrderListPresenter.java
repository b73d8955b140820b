/*
 * Loads the arrear info and the pages of orders for an OrderListView. loadArrearInfo reports
 * through onArrearLoaded, but only while the view is attached. loadOrders passes its results to
 * ListCallback together with the action, page and view that ListCallback needs.
 */
package com.zallato.town.module.mine.footprint.order;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.http.impl.order.QueryOrderListRequest;
import com.zallato.town.pub.http.impl.order.pojo.OrderPoJo;
import com.zallato.town.pub.http.impl.track.QueryMemberArrearOrderInfoRequest;
import com.zallato.town.pub.http.impl.track.pojo.ArrearPoJo;
import com.cynetix.core.base.callback.ListCallback;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.List;

import app.base.AdapterListener;

public class ArrarOrderListPresenter<V extends OrderListView> extends BasePresenter<V> {
    public void loadArrearInfo() {
        // The request takes no arguments. An error arrives as success false with the error text
        // and null data, and a success arrives as true with the server message and the result.
        new QueryMemberArrearOrderInfoRequest().enqueue(new MyCallback<ArrearPoJo>() {
            @Override
            public void onError(int errorCode, boolean showToast, String errorMessage) {
                if (!isViewAttached()) {
                    return;
                }
                view.onArrearLoaded(false, errorMessage, null);
            }

            @Override
            public void onSuccess(ArrearPoJo result, String msg) {
                if (!isViewAttached()) {
                    return;
                }
                view.onArrearLoaded(true, msg, result);
            }
        });
    }

    public void loadOrders(String action, int start, int size, String orderSource, String orderStatus,
                           String allOrderStatus, String arrearId, String timeAxisId) {
        // The arguments must follow the QueryOrderListRequest constructor's order: start, size,
        // then the five filters in the order received.
        QueryOrderListRequest request = new QueryOrderListRequest(start, size, orderSource,
                orderStatus, allOrderStatus, arrearId, timeAxisId);

        request.enqueue(new ListCallback<List<OrderPoJo>>() {
            @Override
            protected String getAction() {
                return action;
            }

            @Override
            protected int getPage() {
                return start;
            }

            @Override
            protected AdapterListener getView() {
                return view;
            }

            @Override
            protected List<? extends com.chad.library.adapter.base.entity.MultiItemEntity> convertData(List<OrderPoJo> source) {
                return source;
            }
        });

    }
}
