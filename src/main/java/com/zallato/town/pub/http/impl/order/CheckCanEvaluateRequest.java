/*
 * Asks, with a GET, whether an order can be evaluated; the only parameter is the order id and the
 * answer is parsed as a Boolean.
 */
package com.zallato.town.pub.http.impl.order;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;

import java.util.HashMap;

public class CheckCanEvaluateRequest extends BaseRequest<Boolean> {

    /**
     * 订单ID
     */
    private String orderId;

    public CheckCanEvaluateRequest(String orderId) {
        this.orderId = orderId;
    }

    /**
     * A null or empty orderId is skipped rather than rejected, so the request is then sent with
     * the base class's entries alone.
     */
    @Override
    public void addMyParams(HashMap<String, Object> paramsMap) {
        super.addMyParams(paramsMap);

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
        return "/ops/order/terminal/checkCanEvaluate";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }
}
