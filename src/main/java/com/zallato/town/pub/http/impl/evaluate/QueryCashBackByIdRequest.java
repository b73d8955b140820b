/*
 * Queries the cashback for one order with a GET to /ops/order/terminal/queryCashbackById, and the
 * response is parsed into a CashBackPoJo. Only orderId is added here, and only when it is
 * non-empty.
 */
package com.zallato.town.pub.http.impl.evaluate;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.evaluate.pojo.CashBackPoJo;

import java.util.HashMap;

/**
 * 我的评价-评价返现
 */
public class QueryCashBackByIdRequest extends BaseRequest<CashBackPoJo> {

    private String orderId;

    public QueryCashBackByIdRequest(String orderId) {
        super();
        this.orderId = orderId;
    }

    @Override
    public String getUrlPath() {
        return "/ops/order/terminal/queryCashbackById";
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }

    /**
     * The key is orderId even though the path ends in ById. A null or empty orderId leaves the key
     * out entirely.
     */
    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        if (!TextUtils.isEmpty(orderId)) {
            params.put("orderId", orderId);
        }
    }
}
