/*
 * Actively asks for an order's payment result by GET, sending the order id and the arrear id when
 * each is set. The type field picks the path, and the reply is a String.
 */
package com.zallato.town.pub.http.impl.order;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 主动查询订单支付结果
 */
public class QueryPayResultRequest extends BaseRequest<String> {

    /**
     * 订单ID
     */
    private String orderId;

    /**
     * 追缴通知ID
     */
    private String arrearId;

    /**
     * 缴费类型
     * 1、充值订单缴费
     * 其他、其他缴费
     */
    private int type;

    public QueryPayResultRequest(String orderId, String arrearId, int type) {
        this.orderId = orderId;
        this.arrearId = arrearId;
        this.type = type;
    }

    @Override
    public void addMyParams(HashMap<String, Object> paramsMap) {
        super.addMyParams(paramsMap);
        if (!TextUtils.isEmpty(orderId)) {
            paramsMap.put("orderId", orderId);
        }
        if (!TextUtils.isEmpty(arrearId)) {
            paramsMap.put("arrearId", arrearId);
        }
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    /**
     * type is never sent as a parameter and only chooses the path: 1, the same value as
     * OrderPayRequest.TYPE_CHARGE, gives the recharge order result, and any other value, such as
     * 0, gives the general order result.
     */
    @Override
    public String getUrlPath() {
        if (type == 1) {
            return "/ops/order/terminal/rechargeOrderResult";
        }
        else {
            return "/ops/order/terminal/orderResult";
        } //end if
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }
}
