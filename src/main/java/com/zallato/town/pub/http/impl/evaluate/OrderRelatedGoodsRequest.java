/*
 * Fetches the list of goods tied to one order with a GET to /ops/order/terminal/orderRelatedGoods,
 * and the response is parsed as OrderRelatedGoodPoJo items. The orderId parameter is added only
 * when it is non-empty; a null or empty id sends the request without it.
 */
package com.zallato.town.pub.http.impl.evaluate;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.evaluate.pojo.OrderRelatedGoodPoJo;

import java.util.HashMap;
import java.util.List;

public class OrderRelatedGoodsRequest extends BaseRequest<List<OrderRelatedGoodPoJo>> {

    private String orderId;

    public OrderRelatedGoodsRequest(String orderId) {
        super();
        this.orderId = orderId;
    }

    @Override
    public String getUrlPath() {
        return "/ops/order/terminal/orderRelatedGoods";
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        if (!TextUtils.isEmpty(orderId)) {
            params.put("orderId", orderId);
        }
    }
}
