/*
 * GET request for /ops/member/queryMemberCode with no parameters beyond BaseRequest's,
 * isJSONParams false, and a response typed as a plain String.
 */
package com.zallato.town.pub.http.impl.mine;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;

import java.util.HashMap;

/**
 * 查询会员码
 * 请求参数 无
 *
 */
public class QueryMemberCodeRequest extends BaseRequest<String> {
    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);

    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        return "/ops/member/queryMemberCode";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }


}
