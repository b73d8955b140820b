/*
 * Builds the GET request that asks the order terminal service for one recharge order's detail,
 * with the reply parsed into RechargeOrderDetailPoJo. The base request supplies its common params
 * first and the order id is then added; isJSONParams returns false, so the params are not flagged
 * as a JSON body.
 */
package com.zallato.town.pub.http.impl.order;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.order.pojo.RechargeOrderDetailPoJo;

import java.util.HashMap;

public class QueryRechargeOrderDetailRequest extends BaseRequest<RechargeOrderDetailPoJo> {

    private String orderId;

    public QueryRechargeOrderDetailRequest(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public String getUrlPath() {
        return "/ops/order/terminal/queryRechargeOrderDetail";
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // An empty or null id is left out of the map rather than sent as a blank value.
        if (!TextUtils.isEmpty(orderId)){
            params.put("orderId",orderId);
        }
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }
}
