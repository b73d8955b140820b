/*
 * Builds an unpaged GET request for the public report list, returned as ReportPoJo items, with a
 * fixed status filter.
 */
package com.zallato.town.pub.http.impl.home;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.home.pojo.ReportPoJo;

import java.util.HashMap;
import java.util.List;

/**
 * @Description: 查询揭发投诉列表
 */
public class QueryPublicReportRequest extends BaseRequest<List<ReportPoJo>> {

    /**
     * status is always the string "2". No caller can change it, since the class has no constructor
     * arguments or fields.
     */
    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        params.put("status", "2");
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
    public String getUrlPath() {
        return "/ops/publicReport/publicReport/query";
    }

}
