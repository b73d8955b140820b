/*
 * Loads a recharge order's detail for the payment result page. Order loading, loadOrderDetail, and
 * the view field come from OrderDetailPresenter. Both callbacks deliver their result through
 * showRechargeDetail; errors send success false, the message and null data.
 */
package com.zallato.town.module.splash.vip.success;

import com.calvitia.mobile.lib.network.http.callback.MyCallback;
import com.zallato.town.module.base.order.OrderDetailPresenter;
import com.zallato.town.pub.http.impl.order.QueryRechargeOrderDetailRequest;
import com.zallato.town.pub.http.impl.order.pojo.RechargeOrderDetailPoJo;

public class ChargePayResultPresenter extends OrderDetailPresenter<ChargePayResultView> {

    public void loadRechargeDetail(String rechargeOrderId) {
        new QueryRechargeOrderDetailRequest(rechargeOrderId)
                .enqueue(new MyCallback<RechargeOrderDetailPoJo>() {
                    @Override
                    public void onError(int status, boolean isService, String msg) {
                        // The result is dropped if the view has detached, so a closed screen is
                        // never updated.
                        if (!isViewAttached()) {
                            return;
                        }
                        view.showRechargeDetail(false, msg, null);
                    }

                    @Override
                    public void onSuccess(RechargeOrderDetailPoJo data, String msg) {
                        if (!isViewAttached()) {
                            return;
                        }
                        view.showRechargeDetail(true, msg, data);
                    }
                });
    }

}
