/*
 * Builds a GET request for the list of member rights, typed to return VipRightPoJo entries. It
 * takes no inputs and adds no parameters beyond the super call, so any two instances differ only
 * in what the base class adds.
 */
package com.zallato.town.pub.http.impl.recharge;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.recharge.pojo.VipRightPoJo;

import java.util.HashMap;
import java.util.List;

/**
 *  会员权益列表
 */

public class QueryVipRightsRequest extends BaseRequest<List<VipRightPoJo>> {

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
        return "/ops/member/queryVipRights";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }
}
