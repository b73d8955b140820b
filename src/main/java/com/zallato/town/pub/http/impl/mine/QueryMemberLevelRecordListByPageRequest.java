/*
 * Paged GET request for /ops/member/queryMemberLevelRecordListByPage, typed to return a list of
 * MemberLevelRecordPoJo. isJSONParams returns false.
 */
package com.zallato.town.pub.http.impl.mine;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.PagedRequest;
import com.zallato.town.pub.http.impl.mine.pojo.MemberLevelRecordPoJo;

import java.util.List;

/**
 * 分页查询会员等级积分记录
 */

public class QueryMemberLevelRecordListByPageRequest extends PagedRequest<List<MemberLevelRecordPoJo>> {
    /**
     * There is no addMyParams override, so the parameters are whatever PagedRequest builds from
     * these two values.
     */
    public QueryMemberLevelRecordListByPageRequest(int pageNo, int pageSize) {
        super(pageNo, pageSize);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        return "/ops/member/queryMemberLevelRecordListByPage";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }


}
