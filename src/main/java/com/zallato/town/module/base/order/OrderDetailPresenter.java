/*
 * Requests an order's detail by order code and phone number and forwards the outcome to the
 * attached view through showOrderDetail. On success the view gets true and the returned bean; on
 * failure it gets false, the error message and a null bean.
 */
package com.zallato.town.module.base.order;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.http.impl.order.QueryOrderDetailRequest;
import com.zallato.town.pub.http.impl.order.pojo.OrderDetailPoJo;
import com.cynetix.core.base.presenter.BasePresenter;

public class OrderDetailPresenter<V extends OrderDetailView> extends BasePresenter<V> {

    /**
     * 获取订单详情
     *
     * @param orderCode 订单code
     */
    public void loadOrderDetail(String orderCode,String userTel) {

        new QueryOrderDetailRequest(orderCode,userTel).enqueue(new MyCallback<OrderDetailPoJo>() {
            @Override
            public void onError(int resultCode, boolean netWorkError, String msg) {
                // Responses that arrive after the view has detached are dropped.
                if (!isViewAttached()) {
                    return;
                }
                view.showOrderDetail(false,msg,null);
            }

            @Override
            public void onSuccess(OrderDetailPoJo bean, String msg) {
                if (!isViewAttached()) {
                    return;
                }

                view.showOrderDetail(true,msg,bean);
            }
        });
    }

}
