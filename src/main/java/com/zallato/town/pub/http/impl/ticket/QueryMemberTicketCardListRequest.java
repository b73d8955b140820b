/*
 * Posts a paged query to /ops/member/queryMemberTicketCardList and expects a list of
 * MemberTicketCardPoJo. The page values go to PagedRequest, and a status string is added on top.
 */
package com.zallato.town.pub.http.impl.ticket;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.PagedRequest;
import com.zallato.town.pub.http.impl.ticket.pojo.MemberTicketCardPoJo;

import java.util.HashMap;
import java.util.List;

/**
 * 查询会员景区卡列表
 */
public class QueryMemberTicketCardListRequest extends PagedRequest<List<MemberTicketCardPoJo>> {

    private String statuss;

    public QueryMemberTicketCardListRequest(int pageno, int pagesize, String statuss) {
        super(pageno, pagesize);
        this.statuss = statuss;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // The key is spelled "statuss", and it is put even when the value is null or empty.
        // QueryMemberTicketListRequest, by contrast, skips an empty value.
        params.put("statuss", statuss);
    }

    @Override
    public boolean isJSONParams() {
        return true;
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.POST;
    }

    @Override
    public String getUrlPath() {
        return "/ops/member/queryMemberTicketCardList";
    }
}
