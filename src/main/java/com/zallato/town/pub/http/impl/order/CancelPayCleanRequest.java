/*
 * Posts a cancel-pay-clean call for an order, an arrear or both. The constructor takes both ids,
 * and the parameter builder sends whichever of them is non-empty.
 */
package com.zallato.town.pub.http.impl.order;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;

import java.util.HashMap;

public class CancelPayCleanRequest extends BaseRequest<Void> {

    private String orderId;
    private String arrearId;

    public CancelPayCleanRequest(String orderId, String arrearId) {
        this.orderId = orderId;
        this.arrearId = arrearId;
    }

    /**
     * Each id is checked on its own, so both can be sent together; if both are null or empty, only
     * the base class's entries go out.
     */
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
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return "/ops/order/terminal/cancelPayClean";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }
}
