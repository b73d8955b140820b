/*
 * Builds the JSON POST to /ops/order/terminal/addEvaluate from five order and shop strings passed
 * to the constructor. Each value is sent only when it is non-null and non-empty, so a request
 * built entirely from nulls or empty strings carries only what the superclass adds.
 */
package com.zallato.town.pub.http.impl.evaluate;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;

import java.util.HashMap;

public class AddEvaluationRequest extends BaseRequest<Void> {

    private String orderId;
    private String orderSource;
    private String formatId;
    private String shopId;
    private String isSupport;

    public AddEvaluationRequest(String orderId, String orderSource, String formatId, String shopId, String isSupport) {
        super();
        this.orderId = orderId;
        this.orderSource = orderSource;
        this.formatId = formatId;
        this.shopId = shopId;
        this.isSupport = isSupport;
    }

    @Override
    public String getUrlPath() {
        return "/ops/order/terminal/addEvaluate";
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public boolean isJSONParams() {
        return true;
    }

    /**
     * Runs after super.addMyParams, so any key put here replaces a same-named key from the
     * superclass, because HashMap.put overwrites. isSupport is a String and is forwarded
     * unchanged; an empty string drops the key entirely.
     */
    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        if (!TextUtils.isEmpty(orderId)) {
            params.put("orderId", orderId);
        }
        if (!TextUtils.isEmpty(orderSource)) {
            params.put("orderSource", orderSource);
        }
        if (!TextUtils.isEmpty(formatId)) {
            params.put("formatId", formatId);
        }
        if (!TextUtils.isEmpty(shopId)) {
            params.put("shopId", shopId);
        }
        if (!TextUtils.isEmpty(isSupport)) {
            params.put("isSupport", isSupport);
        }
    }
}
