/*
 * Fetches, by GET, the payment results for an order, an arrear or both as a list of PayResultPoJo,
 * sending each id only when it is set.
 */
package com.zallato.town.pub.http.impl.order;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.order.pojo.PayResultPoJo;

import java.util.HashMap;
import java.util.List;

/**
 * 获取订单支付结果
 */
public class PayResultRequest extends BaseRequest<List<PayResultPoJo>> {

    /**
     * 订单Id
     */
    private String orderId;

    /**
     * 追缴ID
     */
    private String arrearId;

    public PayResultRequest(String orderId, String arrearId) {
        this.orderId = orderId;
        this.arrearId = arrearId;
    }

    /**
     * With both ids null or empty, neither key is added; with both set, both go out in the same
     * request.
     */
    @Override
    public void addMyParams(HashMap<String, Object> paramsMap) {
        super.addMyParams(paramsMap);
        if (!TextUtils.isEmpty(orderId)) {
            paramsMap.put("orderId", orderId);
        }
        if (!TextUtils.isEmpty(arrearId)){
            paramsMap.put("arrearId", arrearId);
        }
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    /**
     * The path stays the same whichever mix of ids is sent.
     */
    @Override
    public String getUrlPath() {
        return "/ops/order/terminal/payResult";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }
}
