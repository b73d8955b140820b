/*
 * GET request for /ops/member/queryValidMemberLevelRecordList, typed to return a list of
 * MemberLevelRecordPoJo. With no constructor and no addMyParams override, it sends only
 * BaseRequest's parameters, and isJSONParams returns false.
 */
package com.zallato.town.pub.http.impl.mine;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.mine.pojo.MemberLevelRecordPoJo;

import java.util.List;

/**
 * 查询有效等级积分记录
 */

public class QueryValidMemberLevelRecordListRequest extends BaseRequest<List<MemberLevelRecordPoJo>> {
    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        return "/ops/member/queryValidMemberLevelRecordList";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }


}
