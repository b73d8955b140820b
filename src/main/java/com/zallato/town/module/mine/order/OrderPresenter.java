/*
 * Runs the network calls for the order list screen. It checks whether an order can be evaluated,
 * deletes an order and loads pages of orders for a type. Each call enqueues one request, and its
 * callback reports back to the attached OrderView only while a view is still attached. Replies
 * that arrive after detach are dropped.
 */
package com.zallato.town.module.mine.order;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.http.impl.order.CheckCanEvaluateRequest;
import com.zallato.town.pub.http.impl.order.DeleteOrderRequest;
import com.zallato.town.pub.http.impl.order.QueryOrderMartPageRequest;
import com.zallato.town.pub.http.impl.order.pojo.OrderMartPoJo;
import com.cynetix.core.base.callback.ListCallback;
import com.cynetix.core.base.presenter.BasePresenter;

import java.util.List;

import app.base.AdapterListener;

public class OrderPresenter extends BasePresenter<OrderView> {
    /**
     * orderSource is not sent to the server; the callback only carries it back so the view can
     * open the evaluation screen.
     */
    public void checkCanEvaluate(final String orderSource, final String orderId) {
        new CheckCanEvaluateRequest(orderId).enqueue(new MyCallback<Boolean>() {
            @Override
            public void onError(int what, boolean rspSuccess, String msg) {
                if (!isViewAttached()) {
                    return;
                }
                view.onEvaluateChecked(false, msg, false,orderSource, orderId);
            }

            @Override
            public void onSuccess(Boolean data, String msg) {
                if (!isViewAttached()) {
                    return;
                }
                // data is the server's yes or no on whether evaluation is allowed.
                view.onEvaluateChecked(true, msg, data,orderSource, orderId);
            }
        });
    }

    /**
     * The id is echoed back in both callbacks so the view knows which row the result is for; the
     * two empty strings are sent unchanged.
     */
    public void deleteOrder(final String orderMartId) {
        new DeleteOrderRequest(orderMartId, "", "").enqueue(new MyCallback<Void>() {
            @Override
            public void onError(int what, boolean rspSuccess, String msg) {
                if (!isViewAttached()) {
                    return;
                }
                view.onDeleteResult(false, msg, orderMartId);
            }

            @Override
            public void onSuccess(Void data, String msg) {
                if (!isViewAttached()) {
                    return;
                }
                view.onDeleteResult(true, msg, orderMartId);
            }
        });
    }

    public void loadOrders(final String action, final int pageNo, final int pageSize, final String type){
        // ListCallback does the list handling. This subclass only gives it the action, the page
        // number, the view to update and the conversion of the reply.
        new QueryOrderMartPageRequest(pageNo, pageSize, type).enqueue(new ListCallback<List<OrderMartPoJo>>() {
            @Override
            protected String getAction() {
                return action;
            }

            @Override
            protected int getPage() {
                return pageNo;
            }

            @Override
            protected AdapterListener getView() {
                return view;
            }

            @Override
            protected List<? extends com.chad.library.adapter.base.entity.MultiItemEntity> convertData(List<OrderMartPoJo> data) {
                // The reply list is returned unchanged, because each order object already serves
                // as a list item entity.
                return data;
            }
        });
    }
}
