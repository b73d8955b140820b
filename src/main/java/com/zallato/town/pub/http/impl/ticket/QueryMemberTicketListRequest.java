/*
 * Posts a paged query for member tickets to /ops/member/queryMemberTicketList with an optional
 * status filter, and parses the reply into a list of TicketPoJo.
 */
package com.zallato.town.pub.http.impl.ticket;

import android.text.TextUtils;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.PagedRequest;
import com.zallato.town.pub.http.impl.ticket.pojo.TicketPoJo;

import java.util.HashMap;
import java.util.List;

/**
 * 查询会员门票列表
 */

public class QueryMemberTicketListRequest extends PagedRequest<List<TicketPoJo>> {

    public static final String TYPE_NO_USE = "1";
    public static final String TYPE_USED = "2";
    public static final String TYPE_INVALID = "3";
    /**
     * Sent as one statuss value that joins the TYPE_USED and TYPE_INVALID codes with a comma. The
     * client never splits the string.
     */
    public static final String TYPE_USED_OR_INVALID = "2,3";

    private String statuss;

    public QueryMemberTicketListRequest(int pageno, int pagesize, String statuss) {
        super(pageno, pagesize);
        this.statuss = statuss;
    }

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        super.addMyParams(params);
        // A null or empty statuss leaves the key out, so the request is unfiltered; passing
        // TYPE_NO_USE sends "1".
        if (!TextUtils.isEmpty(statuss)) {
            params.put("statuss", statuss);
        }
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
        return "/ops/member/queryMemberTicketList";
    }
}
