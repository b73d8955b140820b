/*
 * Builds a GET request for the lines of one arrear, sent to a fixed path as plain (non-JSON)
 * parameters and typed to return a list of ArrearLinePoJo rows. The id comes only from the
 * constructor.
 */
package com.zallato.town.pub.http.impl.purse;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.purse.pojo.ArrearLinePoJo;

import java.util.HashMap;
import java.util.List;

/**
 * 订单待还欠款信息
 */

public class QueryArrearLinesRequest extends BaseRequest<List<ArrearLinePoJo>> {

    private String arrearId;

    public QueryArrearLinesRequest(String id){
        this.arrearId = id;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // Put after the super call, so any arrearId key the base class added is replaced. A null
        // id is still put, because HashMap accepts null values.
        params.put("arrearId", arrearId);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        return "/ops/order/terminal/queryArrearLines";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }
}
