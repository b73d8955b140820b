/*
 * Adds the pay-result request to the order-list presenter. Each request result is passed to the
 * view only while the view is still attached, and results that arrive after it detaches are
 * dropped.
 */
package com.zallato.town.module.mine.history.pay.success;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.module.mine.evaluate.order.OrderListPresenter;
import com.zallato.town.pub.http.impl.order.PayResultRequest;
import com.zallato.town.pub.http.impl.order.pojo.PayResultPoJo;

import java.util.List;

public class PayResultPresenter extends OrderListPresenter<PayResultView> {

    public void requestPayResult(String arrearId) {
        new PayResultRequest(null, arrearId).enqueue(new MyCallback<List<PayResultPoJo>>() {
            @Override
            public void onError(int type, boolean result, String error) {
                if (!isViewAttached()) return;
                // Errors reach the view as a false result with a null list.
                view.onPayResult(false, error, null);
            }

            @Override
            public void onSuccess(List<PayResultPoJo> payResultPoJo, String msg) {
                if (!isViewAttached()) return;
                view.onPayResult(true, msg, payResultPoJo);
            }
        });
    }
}
