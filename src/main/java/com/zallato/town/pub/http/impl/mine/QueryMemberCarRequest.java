/*
 * GET request for /ops/member/queryMemberCar that adds no parameters of its own beyond
 * BaseRequest's, reports isJSONParams as false, and types its response as MemberCarPoJo.
 */
package com.zallato.town.pub.http.impl.mine;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.mine.pojo.MemberCarPoJo;

import java.util.HashMap;

/**
 * 查询会员车牌号信息
 * 请求参数 无
 *
 */
public class QueryMemberCarRequest extends BaseRequest<MemberCarPoJo> {
    @Override
    public void addMyParams(HashMap<String, Object> params) {
        // Keeping the super call preserves BaseRequest's shared parameters; no car-specific key is
        // added.
        super.addMyParams(params);

    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        return "/ops/member/queryMemberCar";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }


}
