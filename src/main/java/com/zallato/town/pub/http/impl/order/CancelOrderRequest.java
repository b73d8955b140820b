/*
 * Sends a POST that cancels an order, carrying only the order id as a non-JSON parameter; the
 * reply type is Void.
 */
package com.zallato.town.pub.http.impl.order;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 取消订单
 */
public class CancelOrderRequest extends BaseRequest<Void> {

    /**
     * 订单ID
     */
    private String orderId;

    public CancelOrderRequest(String orderId) {
        this.orderId = orderId;
    }

    /**
     * orderId is put unconditionally, so a null id is still placed in the map under its key,
     * unlike the requests here that skip empty values.
     */
    @Override
    public void addMyParams(HashMap<String, Object> paramsMap) {
        super.addMyParams(paramsMap);
        paramsMap.put("orderId", orderId);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return "/ops/order/terminal/cancelOrder";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }
}
