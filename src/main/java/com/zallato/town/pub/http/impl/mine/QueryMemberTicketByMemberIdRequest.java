/*
 * Paged POST request for /ops/member/queryMemberTicketByMemberId, typed to return a list of
 * TicketPoJo. Its parameters are only those PagedRequest supplies.
 */
package com.zallato.town.pub.http.impl.mine;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.PagedRequest;
import com.zallato.town.pub.http.impl.ticket.pojo.TicketPoJo;

import java.util.HashMap;
import java.util.List;

/**
 * 分页查询会员的票
 */

public class QueryMemberTicketByMemberIdRequest extends PagedRequest<List<TicketPoJo>> {
    public QueryMemberTicketByMemberIdRequest(int pageNo, int pageSize) {
        super(pageNo, pageSize);
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        // No member id is added here, so only PagedRequest's parameters are sent.
        super.addMyParams(params);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        // POST together with isJSONParams returning true sets this apart from the other requests
        // in this group, which all return false from isJSONParams.
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return "/ops/member/queryMemberTicketByMemberId";
    }

    @Override
    public boolean isJSONParams() {
        return true;
    }


}
