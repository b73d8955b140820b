/*
 * Posts a delete call to the order mart path for one order, identified by any mix of a record id,
 * an order id and a recharge order id.
 */
package com.zallato.town.pub.http.impl.order;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 删除订单
 */
public class DeleteOrderRequest extends BaseRequest<Void> {

    private String id;
    private String orderId;
    private String rechargeOrderId;

    public DeleteOrderRequest(String id, String orderId, String rechargeOrderId) {
        this.id = id;
        this.orderId = orderId;
        this.rechargeOrderId = rechargeOrderId;
    }

    /**
     * Each of the three ids is added only when non-empty; for example new DeleteOrderRequest(null,
     * "A", null) sends orderId=A and neither id nor rechargeOrderId.
     */
    @Override
    public void addMyParams(HashMap<String, Object> paramsMap) {
        super.addMyParams(paramsMap);
        if (!TextUtils.isEmpty(id)) {
            paramsMap.put("id", id);
        }
        if (!TextUtils.isEmpty(orderId)) {
            paramsMap.put("orderId", orderId);
        }
        if (!TextUtils.isEmpty(rechargeOrderId)) {
            paramsMap.put("rechargeOrderId", rechargeOrderId);
        }
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return "/ops/orderMart/delete";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }
}
