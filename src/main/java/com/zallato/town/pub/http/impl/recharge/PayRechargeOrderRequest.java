/*
 * Builds a POST request with plain parameters and a Void result type, carrying an order id and a
 * pay-way code to the recharge-order path.
 */
package com.zallato.town.pub.http.impl.recharge;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;

import java.util.HashMap;

/**
 *  支付充值订单
 */

public class PayRechargeOrderRequest extends BaseRequest<Void> {

    private String orderId;
    private int payWay;

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // The order id is left out when it is null or empty, while payWay is always sent, as 0 if
        // it was never assigned.
        if (!TextUtils.isEmpty(orderId)){
            params.put("orderId", orderId);
        }
        params.put("payWay", payWay);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return "/ops/order/saveRechargeOrder";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }
}
