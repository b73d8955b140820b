/*
 * Fetches one order's detail by GET from an order source and an order id, and parses the reply as
 * OrderDetailPoJo.
 */
package com.zallato.town.pub.http.impl.order;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.order.pojo.OrderDetailPoJo;

import java.util.HashMap;

/**
 * 获取订单详情
 */
public class QueryOrderDetailRequest extends BaseRequest<OrderDetailPoJo> {

    private String orderSource;
    private String orderId;

    /**
     * Takes the source first and the id second, the same order in which they are added to the map.
     */
    public QueryOrderDetailRequest(String orderSource, String orderId) {
        this.orderSource = orderSource;
        this.orderId = orderId;
    }

    /**
     * Each value is added only when non-empty, so the same class can query by id alone, by source
     * alone or by both; for example (null, "42") sends only orderId=42.
     */
    @Override
    public void addMyParams(HashMap<String, Object> paramsMap) {
        super.addMyParams(paramsMap);

        if (!TextUtils.isEmpty(orderSource)) {
            paramsMap.put("orderSource", orderSource);
        }

        if (!TextUtils.isEmpty(orderId)) {
            paramsMap.put("orderId", orderId);
        }
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        return "/ops/order/terminal/queryOrderDetail";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }
}
