/*
 * Adds order cancellation and refund calls to the inherited order-list querying. Each method
 * enqueues a request by order id and reports the result, with the same OrderPoJo, back through
 * HotelInView, so the fragment can update that exact row.
 */
package com.zallato.town.module.mine.footprint.hotel;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.module.mine.evaluate.order.OrderListPresenter;
import com.zallato.town.pub.http.impl.order.CancelOrderRequest;
import com.zallato.town.pub.http.impl.order.RefundOrderRequest;
import com.zallato.town.pub.http.impl.order.pojo.OrderPoJo;

public class HotelInPresenter extends OrderListPresenter<HotelInView> {

    public void cancelOrder(OrderPoJo orderPoJo) {
        new CancelOrderRequest(orderPoJo.getId()).enqueue(new MyCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid, String message) {
                // The request finishes asynchronously. If the view detached in the meantime, the
                // result is dropped instead of reaching a fragment that is gone.
                if (!isViewAttached()) {
                    return;
                }
                view.onCancelResult(true, message, orderPoJo);
            }

            @Override
            public void onError(int code, boolean isBusinessError, String message) {
                if (!isViewAttached()) {
                    return;
                }
                view.onCancelResult(false, message, orderPoJo);
            }
        });
    }

    /**
     * Mirrors cancelOrder with RefundOrderRequest and reports through onRefundResult.
     */
    public void refundOrder(OrderPoJo orderPoJo) {
        new RefundOrderRequest(orderPoJo.getId()).enqueue(new MyCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid, String message) {
                if (!isViewAttached()) {
                    return;
                }
                view.onRefundResult(true, message, orderPoJo);
            }

            @Override
            public void onError(int code, boolean isBusinessError, String message) {
                if (!isViewAttached()) {
                    return;
                }
                view.onRefundResult(false, message, orderPoJo);
            }
        });
    }

}
