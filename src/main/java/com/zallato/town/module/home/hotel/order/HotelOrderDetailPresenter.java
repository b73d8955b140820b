/*
 * Runs the hotel order screen's network actions. Loading goes through the shared base method,
 * while cancel and delete each enqueue a request whose callback passes a success flag and the
 * reply's message to the view. Every callback checks isViewAttached before touching view, since a
 * reply can arrive after the screen has detached.
 */
package com.zallato.town.module.home.hotel.order;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.module.base.order.OrderDetailPresenter;
import com.zallato.town.pub.http.impl.order.CancelOrderRequest;
import com.zallato.town.pub.http.impl.order.DeleteOrderRequest;

/**
 * 客房订单详情presenter: loads the hotel order, cancels it while unpaid and deletes it when done.
 * Results are dropped once the view is detached.
 */
public class HotelOrderDetailPresenter extends OrderDetailPresenter<HotelOrderView> {

    /**
     * 获取订单详情
     *
     * @param orderSource 订单来源，客房为"2"
     * @param orderId     订单ID
     */
    public void getOrderDetail(String orderSource, String orderId) {
        // Delegates to the base presenter's loader, so the detail result reaches the view through
        // the OrderDetailView methods.
        loadOrderDetail(orderSource, orderId);
    }

    /**
     * 取消待支付订单
     */
    public void cancelOrder(String orderId) {
        new CancelOrderRequest(orderId).enqueue(new MyCallback<Void>() {
            @Override
            public void onError(int code, boolean showLocalErrorMsg, String message) {
                // Only message is passed on; the code and showLocalErrorMsg are not used.
                if (!isViewAttached()) {
                    return;
                }
                view.showCancelResult(false, message);
            }

            @Override
            public void onSuccess(Void data, String message) {
                if (!isViewAttached()) {
                    return;
                }
                view.showCancelResult(true, message);
            }
        });
    }

    /**
     * 删除订单
     */
    public void deleteOrder(final String orderId) {
        // orderId is final because the anonymous callback captures it and passes it back, so the
        // view can tell which order a delete result belongs to.
        new DeleteOrderRequest(orderId, "", "").enqueue(new MyCallback<Void>() {
            @Override
            public void onError(int code, boolean showLocalErrorMsg, String message) {
                if (!isViewAttached()) {
                    return;
                }
                view.showDeleteResult(false, message, orderId);
            }

            @Override
            public void onSuccess(Void data, String message) {
                if (!isViewAttached()) {
                    return;
                }
                view.showDeleteResult(true, message, orderId);
            }
        });
    }
}
