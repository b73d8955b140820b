/*
 * Requests one order's detail by id and order number, then passes the success flag, the server
 * message and the data (null on error) to RenewPayView.onDetailLoaded. Results that arrive after
 * the view has detached are dropped, so a closed screen gets no callback.
 */
package com.zallato.town.module.splash.vip.pay;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.pub.base.BasePayCheckPresenter;
import com.zallato.town.pub.http.impl.order.QueryOrderDetailRequest;
import com.zallato.town.pub.http.impl.order.pojo.OrderDetailPoJo;

public class RenewPayPresenter extends BasePayCheckPresenter<RenewPayView>{

    public void queryOrderDetail(String orderId,String orderNo){
        QueryOrderDetailRequest request = new QueryOrderDetailRequest(orderId,orderNo);
        request.enqueue(new MyCallback<OrderDetailPoJo>() {
            @Override
            public void onError(int code, boolean isNetworkError, String msg) {
                if(!isViewAttached()){
                    return;
                }
                view.onDetailLoaded(false,msg,null);
            }

            @Override
            public void onSuccess(OrderDetailPoJo data, String message) {
                if(!isViewAttached()){
                    return;
                }
                view.onDetailLoaded(true,message,data);
            }
        });
    }
}
