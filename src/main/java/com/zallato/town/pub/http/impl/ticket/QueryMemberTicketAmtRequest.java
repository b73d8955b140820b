/*
 * Sends a GET to /ops/member/queryMemberTicketAmt with no fields of its own and maps the reply to
 * a TicketAmtPoJo.
 */
package com.zallato.town.pub.http.impl.ticket;

import com.calvitia.mobile.lib.network.http.request.AbstractRequest;
import com.zallato.town.pub.http.BaseRequest;
import com.zallato.town.pub.http.impl.ticket.pojo.TicketAmtPoJo;

import java.util.HashMap;

public class QueryMemberTicketAmtRequest extends BaseRequest<TicketAmtPoJo> {

    @Override
    public void addMyParams(HashMap<String, Object> params) {
        // Only delegates to the parent, so the request carries nothing the parent does not add.
        super.addMyParams(params);
    }

    @Override
    public AbstractRequest.RequestMethod getRequestMethod() {
        return AbstractRequest.RequestMethod.GET;
    }

    @Override
    public String getUrlPath() {
        return "/ops/member/queryMemberTicketAmt";
    }

    @Override
    public boolean isJSONParams() {
        return false;
    }
}
