/*
 * Queries the status of one mobile number with a GET to queryMobileStatus, appending mobile after
 * the base parameters; the result type is Void.
 */
package com.zallato.town.pub.http.impl.login;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 查询手机号
 */

public class QueryMobileStatusRequest extends BaseRequest<Void> {

    private String mobile;

    public QueryMobileStatusRequest(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // mobile is put even when null or empty, unlike QueryHotWordsRequest, which skips an empty
        // value.
        params.put("mobile", mobile);
    }

    @Override
    public String getUrlPath() {
        return "/ops/member/queryMobileStatus";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }
}
