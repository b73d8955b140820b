/*
 * Fetches the offline payment detail by GET with no parameters of its own, so the request carries
 * only what the base class adds. The reply is read as OffLinePaymentDetailPoJo.
 */
package com.zallato.town.pub.http.impl.order;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.order.pojo.OffLinePaymentDetailPoJo;

import java.util.HashMap;

public class QueryOffLinePaymentDetailRequest extends BaseRequest<OffLinePaymentDetailPoJo> {

    /**
     * Only delegates to the base class; this request has no caller-supplied values to add.
     */
    @Override
    public void addMyParams(HashMap<String, Object> paramsMap) {
        super.addMyParams(paramsMap);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        return "/ops/order/terminal/queryOffLinePaymentDetail";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }
}
