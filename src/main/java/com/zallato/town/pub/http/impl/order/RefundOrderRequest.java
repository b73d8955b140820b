/*
 * Builds the POST request that asks the server to refund one order; the result type is Void, so no
 * response body is parsed. isJSONParams returns false, so the params are not flagged as JSON.
 */
package com.zallato.town.pub.http.impl.order;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;

import java.util.HashMap;

public class RefundOrderRequest extends BaseRequest<Void> {

    private String orderId;

    public RefundOrderRequest(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String getUrlPath() {
        return "/ops/order/terminal/refundOrder";
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // Unlike the recharge query, orderId is put without a check, so a null or empty id is
        // still placed in the map.
        params.put("orderId",orderId);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }

}
